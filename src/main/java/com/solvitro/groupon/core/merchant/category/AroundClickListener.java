/*
 * Sends a click on the nearby-region filter tab to the fragment's onAroundClick. It goes through
 * the library's debouncing base listener, which filters out rapid repeat clicks.
 */
package com.solvitro.groupon.core.merchant.category;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 打开周边筛选
 */
final class AroundClickListener extends DebouncingOnClickListener {
  final MerchantCategoryFragment$$ViewBinder binder;
  final MerchantCategoryFragment fragment;

  AroundClickListener(MerchantCategoryFragment$$ViewBinder binder,
      MerchantCategoryFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onAroundClick();
  }
}
