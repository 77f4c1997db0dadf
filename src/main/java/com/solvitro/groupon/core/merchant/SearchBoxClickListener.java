/*
 * Passes a debounced click on the search box to the fragment's onSearchBoxClick handler, ignoring
 * repeat taps within the debounce window.
 */
package com.solvitro.groupon.core.merchant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchBoxClickListener extends DebouncingOnClickListener {
  final MerchantFragment$$ViewBinder binder;
  final MerchantFragment fragment;

  SearchBoxClickListener(MerchantFragment$$ViewBinder binder, MerchantFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onSearchBoxClick();
  }
}
