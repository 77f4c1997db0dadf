/*
 * Fills the three view fields of a category holder by required lookup and cast, and sets them back
 * to null on unbind; a missing id is reported with the quoted field description.
 */
package com.solvitro.groupon.core.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

/**
 * T is bound to CategoryHolder, so castView infers ImageView or TextView from each field it fills.
 */
public class MerchatCategoryRecyclerAdpater$CategoryHolder$$ViewBinder<T extends MerchatCategoryRecyclerAdpater.CategoryHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.category_item_img, "field 'categoryItemImg'");
        target.categoryItemImg = finder.castView(view, R.id.category_item_img, "field 'categoryItemImg'");
        view = finder.findRequiredView(source, R.id.category_item_title, "field 'categoryItemTitle'");
        target.categoryItemTitle = finder.castView(view, R.id.category_item_title, "field 'categoryItemTitle'");
        view = finder.findRequiredView(source, R.id.category_item_hot_img, "field 'mHotImg'");
        target.mHotImg = finder.castView(view, R.id.category_item_hot_img, "field 'mHotImg'");
    }

    @Override
    public void unbind(T target) {
        target.categoryItemImg = null;
        target.categoryItemTitle = null;
        target.mHotImg = null;
    }
}
