/*
 * Connects MerchantShopSearchFragment to its layout: bind finds the hot-search and history-search
 * lists by id and stores them in hotSearch and historySearch, and unbind sets both back to null.
 */
package com.solvitro.groupon.core.merchant.search;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantShopSearchFragment$$ViewBinder<T extends MerchantShopSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing, naming the field from the quoted text.
    view = finder.findRequiredView(source, R.id.rcl_merchant_shop_hot_search, "field 'hotSearch'");
    target.hotSearch = finder.castView(view, R.id.rcl_merchant_shop_hot_search, "field 'hotSearch'");
    view = finder.findRequiredView(source, R.id.rcl_merchant_shop_history_search, "field 'historySearch'");
    target.historySearch = finder.castView(view, R.id.rcl_merchant_shop_history_search, "field 'historySearch'");
  }

  @Override
  public void unbind(T target) {
    target.hotSearch = null;
    target.historySearch = null;
  }
}
