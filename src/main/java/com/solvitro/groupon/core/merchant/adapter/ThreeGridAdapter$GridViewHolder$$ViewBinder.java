/*
 * Binds the grid cell's title TextView by id and clears it in unbind. A missing or wrongly typed
 * view makes the bind fail with an error naming the field.
 */
package com.solvitro.groupon.core.merchant.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class ThreeGridAdapter$GridViewHolder$$ViewBinder<T extends ThreeGridAdapter.GridViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_three_grid_item, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.tv_three_grid_item, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference lets the holder release the view.
        target.title = null;
    }
}
