/*
 * Connects MerchantDynamicSearchFragment to its layout: bind stores the view with id
 * rcl_merchant_news_hot_search in hotSearch, and unbind clears that field again.
 */
package com.solvitro.groupon.core.merchant.search;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantDynamicSearchFragment$$ViewBinder<T extends MerchantDynamicSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws when the id is absent, and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.rcl_merchant_news_hot_search, "field 'hotSearch'");
    target.hotSearch = finder.castView(view, R.id.rcl_merchant_news_hot_search, "field 'hotSearch'");
  }

  @Override
  public void unbind(T target) {
    target.hotSearch = null;
  }
}
