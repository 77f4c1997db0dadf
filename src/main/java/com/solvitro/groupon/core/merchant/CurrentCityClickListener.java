/*
 * Passes a debounced click to the fragment's current-city handler. The work sits in doClick
 * because the debouncing base class calls it from onClick.
 */
package com.solvitro.groupon.core.merchant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CurrentCityClickListener extends DebouncingOnClickListener {
  final MerchantFragment$$ViewBinder binder;
  final MerchantFragment fragment;

  CurrentCityClickListener(MerchantFragment$$ViewBinder binder, MerchantFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onCurrentCityClick();
  }
}
