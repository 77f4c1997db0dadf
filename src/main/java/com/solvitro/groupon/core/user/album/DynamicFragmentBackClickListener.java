/*
 * Debounced click listener that hands the clicked View to DynamicFragment.onClick. The fragment,
 * not this class, tells apart which view was tapped.
 */
package com.solvitro.groupon.core.user.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DynamicFragmentBackClickListener extends DebouncingOnClickListener {
  final DynamicFragment$$ViewBinder viewBinder;
  final DynamicFragment target;

  DynamicFragmentBackClickListener(
      DynamicFragment$$ViewBinder viewBinder, DynamicFragment target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClick(view);
  }
}
