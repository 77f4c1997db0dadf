/*
 * Sends a click on the smart-sort tab to the fragment's onIntelSortClick. It goes through the
 * library's debouncing base listener, which filters out rapid repeat clicks.
 */
package com.solvitro.groupon.core.merchant.category;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 打开智能排序
 */
final class IntelSortClickListener extends DebouncingOnClickListener {
  final MerchantCategoryFragment$$ViewBinder binder;
  final MerchantCategoryFragment fragment;

  IntelSortClickListener(MerchantCategoryFragment$$ViewBinder binder,
      MerchantCategoryFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onIntelSortClick();
  }
}
