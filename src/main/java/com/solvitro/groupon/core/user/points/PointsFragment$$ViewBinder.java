/*
 * Binds PointsFragment's views from its layout. Each required view is looked up by id, cast to its
 * field's type and stored on the fragment. The back and rule views get debounced listeners that
 * call the fragment's handlers. unbind nulls the four view fields but leaves the click listeners
 * on their views. The description strings name the field or method, so a failed lookup or cast
 * reports which binding broke.
 */
package com.solvitro.groupon.core.user.points;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class PointsFragment$$ViewBinder<T extends PointsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_points_viewPager, "field \'mPointsTabViewPager\'");
        target.mPointsTabViewPager = finder.castView(view, R.id.id_points_viewPager, "field \'mPointsTabViewPager\'");
        view = finder.findRequiredView(source, R.id.id_points_tab_radiogroup, "field \'mTitleTabGroup\'");
        target.mTitleTabGroup =  finder.castView(view, R.id.id_points_tab_radiogroup, "field \'mTitleTabGroup\'");
        view = finder.findRequiredView(source, R.id.id_points_group_bar, "field \'mGroupTabBar\'");
        // mGroupTabBar is declared as a plain View, so it is stored without a cast.
        target.mGroupTabBar = view;
        view = finder.findRequiredView(source, R.id.id_points_total, "field \'mTotalPoints\'");
        target.mTotalPoints = finder.castView(view, R.id.id_points_total, "field \'mTotalPoints\'");
        view = finder.findRequiredView(source, R.id.id_points_back, "method \'onBack\'");
        // Each listener keeps both this binder and the target fragment.
        view.setOnClickListener(new BackClickListener(this, target));
        view = finder.findRequiredView(source, R.id.id_points_rule, "method \'onAgreementClick\'");
        view.setOnClickListener(new AgreementClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mPointsTabViewPager =  null;
        target.mTitleTabGroup =  null;
        target.mGroupTabBar =  null;
        target.mTotalPoints =  null;
    }
}
