/*
 * Sends a click on the price and activity filter tab to the fragment's onFilterSthClick. It goes
 * through the library's debouncing base listener, which filters out rapid repeat clicks.
 */
package com.solvitro.groupon.core.merchant.category;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 打开筛选
 */
final class FilterSthClickListener extends DebouncingOnClickListener {
  final MerchantCategoryFragment$$ViewBinder binder;
  final MerchantCategoryFragment fragment;

  FilterSthClickListener(MerchantCategoryFragment$$ViewBinder binder,
      MerchantCategoryFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onFilterSthClick();
  }
}
