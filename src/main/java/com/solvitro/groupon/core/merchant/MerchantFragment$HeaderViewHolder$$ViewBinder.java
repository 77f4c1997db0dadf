/*
 * Binds the merchant list header's page indicator, theme and category grids and the all-themes
 * label into HeaderViewHolder's fields. It sets no listeners; the holder's constructor attaches
 * them after bind returns. unbind sets the four fields to null.
 */
package com.solvitro.groupon.core.merchant;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantFragment$HeaderViewHolder$$ViewBinder<T extends com.solvitro.groupon.core.merchant.MerchantFragment.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // MerchantFragment.initViews reads this same id from the header into pageGuide, so pageGuide
    // and mPagerGuide are one view.
    view = finder.findRequiredView(source, R.id.indicator_unselected_background, "field 'mPagerGuide'");
    target.mPagerGuide = finder.castView(view, R.id.indicator_unselected_background, "field 'mPagerGuide'");
    view = finder.findRequiredView(source, R.id.merchant_theme_recyclerview, "field 'mThemeRecyclerView'");
    target.mThemeRecyclerView = finder.castView(view, R.id.merchant_theme_recyclerview, "field 'mThemeRecyclerView'");
    view = finder.findRequiredView(source, R.id.merchant_category_recycler, "field 'mCategoryRecyclerView'");
    target.mCategoryRecyclerView = finder.castView(view, R.id.merchant_category_recycler, "field 'mCategoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.merchant_more_theme, "field 'mAllTheme'");
    target.mAllTheme = finder.castView(view, R.id.merchant_more_theme, "field 'mAllTheme'");
  }

  @Override
  public void unbind(T target) {
    target.mPagerGuide = null;
    target.mThemeRecyclerView = null;
    target.mCategoryRecyclerView = null;
    target.mAllTheme = null;
  }
}
