/*
 * Binds the dish row's name TextView into DishViewHolder.dName and throws if the inflated layout
 * lacks id_dish_name. unbind sets the field back to null.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class PublishDishListAdapter$DishViewHolder$$ViewBinder<T extends PublishDishListAdapter.DishViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_dish_name, "field 'dName'");
        target.dName = finder.castView(view, R.id.id_dish_name, "field 'dName'");
    }

    @Override public void unbind(T target) {
        target.dName = null;
    }
}
