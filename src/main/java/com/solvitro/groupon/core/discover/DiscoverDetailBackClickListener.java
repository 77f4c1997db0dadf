/*
 * Debounced click handler for the detail activity: a click calls back(). The debouncing base class
 * drops repeat taps until it re-enables clicks, so a double tap runs back() once.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DiscoverDetailBackClickListener extends DebouncingOnClickListener {
  final DiscoverDetailActivity$$ViewBinder binder;
  final DiscoverDetailActivity activity;

  DiscoverDetailBackClickListener(DiscoverDetailActivity$$ViewBinder binder, DiscoverDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    activity.back();
  }
}
