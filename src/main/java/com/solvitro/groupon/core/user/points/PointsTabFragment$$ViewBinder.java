/*
 * Looks up the tab layout's recycler view by id, casts it to UltimateRecyclerView and stores it on
 * the fragment; unbind clears that field. A layout without the id makes findRequiredView throw.
 */
package com.solvitro.groupon.core.user.points;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class PointsTabFragment$$ViewBinder<T extends PointsTabFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_points_recyclerview, "field \'mPointsListView\'");
        target.mPointsListView = finder.castView(view, R.id.id_points_recyclerview, "field \'mPointsListView\'");
    }

    @Override
    public void unbind(T target) {
        target.mPointsListView =  null;
    }
}
