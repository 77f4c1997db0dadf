/*
 * Passes a debounced click to the fragment's map method, so repeat taps within the debounce window
 * are ignored.
 */
package com.solvitro.groupon.core.merchant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MapClickListener extends DebouncingOnClickListener {
  final MerchantFragment$$ViewBinder binder;
  final MerchantFragment fragment;

  MapClickListener(MerchantFragment$$ViewBinder binder, MerchantFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.map();
  }
}
