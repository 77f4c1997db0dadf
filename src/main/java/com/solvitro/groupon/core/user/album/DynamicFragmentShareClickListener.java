/*
 * Debounced click listener that passes the clicked View to DynamicFragment.onClick, where the
 * fragment decides what the tap means by the view it receives.
 */
package com.solvitro.groupon.core.user.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DynamicFragmentShareClickListener extends DebouncingOnClickListener {
  final DynamicFragment$$ViewBinder viewBinder;
  final DynamicFragment target;

  DynamicFragmentShareClickListener(
      DynamicFragment$$ViewBinder viewBinder, DynamicFragment target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClick(view);
  }
}
