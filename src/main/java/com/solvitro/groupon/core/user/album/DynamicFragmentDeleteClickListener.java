/*
 * Forwards each click that ButterKnife's debouncing base lets through to DynamicFragment.onClick,
 * passing the tapped View so the fragment can pick the action.
 */
package com.solvitro.groupon.core.user.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DynamicFragmentDeleteClickListener extends DebouncingOnClickListener {
  final DynamicFragment$$ViewBinder viewBinder;
  final DynamicFragment target;

  DynamicFragmentDeleteClickListener(
      DynamicFragment$$ViewBinder viewBinder, DynamicFragment target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClick(view);
  }
}
