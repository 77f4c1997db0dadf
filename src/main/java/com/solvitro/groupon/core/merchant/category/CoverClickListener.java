/*
 * Sends a tap on the dim cover laid over the list to the fragment's onCoverClick. It goes through
 * the library's debouncing base listener, which filters out rapid repeat taps.
 */
package com.solvitro.groupon.core.merchant.category;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 点击遮罩层
 */
final class CoverClickListener extends DebouncingOnClickListener {
  final MerchantCategoryFragment$$ViewBinder binder;
  final MerchantCategoryFragment fragment;

  CoverClickListener(MerchantCategoryFragment$$ViewBinder binder,
      MerchantCategoryFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onCoverClick();
  }
}
