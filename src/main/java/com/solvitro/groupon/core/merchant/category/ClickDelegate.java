/*
 * Passes a debounced click on a bound view straight to the fragment's general onClick, which
 * receives the view so it can tell which one was clicked.
 */
package com.solvitro.groupon.core.merchant.category;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClickDelegate extends DebouncingOnClickListener {
  final MerchantCategoryFragment$$ViewBinder binder;
  final MerchantCategoryFragment fragment;

  ClickDelegate(MerchantCategoryFragment$$ViewBinder binder, MerchantCategoryFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onClick(view);
  }
}
