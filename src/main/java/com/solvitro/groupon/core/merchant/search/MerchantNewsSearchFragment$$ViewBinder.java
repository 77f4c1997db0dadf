/*
 * Connects MerchantNewsSearchFragment to its layout: bind looks up rcl_merchant_news_hot_search
 * and assigns it to hotSearch, and unbind sets hotSearch back to null.
 */
package com.solvitro.groupon.core.merchant.search;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantNewsSearchFragment$$ViewBinder<T extends MerchantNewsSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes this lookup throw, and the quoted field text appears in the error.
    view = finder.findRequiredView(source, R.id.rcl_merchant_news_hot_search, "field 'hotSearch'");
    target.hotSearch = finder.castView(view, R.id.rcl_merchant_news_hot_search, "field 'hotSearch'");
  }

  @Override
  public void unbind(T target) {
    target.hotSearch = null;
  }
}
