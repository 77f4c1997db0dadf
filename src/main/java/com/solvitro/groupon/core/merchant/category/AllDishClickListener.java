/*
 * Sends a click on the all-dish filter tab to the fragment's onAllDishClick. It goes through the
 * library's debouncing base listener, which filters out rapid repeat clicks.
 */
package com.solvitro.groupon.core.merchant.category;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 打开全部品类筛选
 */
final class AllDishClickListener extends DebouncingOnClickListener {
  final MerchantCategoryFragment$$ViewBinder binder;
  final MerchantCategoryFragment fragment;

  AllDishClickListener(MerchantCategoryFragment$$ViewBinder binder,
      MerchantCategoryFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onAllDishClick();
  }
}
