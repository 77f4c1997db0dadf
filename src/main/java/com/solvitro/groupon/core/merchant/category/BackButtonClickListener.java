/*
 * Sends a click on the back button to the fragment's onBackBtnClick. It goes through the library's
 * debouncing base listener, which filters out rapid repeat clicks on the button.
 */
package com.solvitro.groupon.core.merchant.category;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackButtonClickListener extends DebouncingOnClickListener {
  final MerchantCategoryFragment$$ViewBinder binder;
  final MerchantCategoryFragment fragment;

  BackButtonClickListener(MerchantCategoryFragment$$ViewBinder binder,
      MerchantCategoryFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onBackBtnClick();
  }
}
