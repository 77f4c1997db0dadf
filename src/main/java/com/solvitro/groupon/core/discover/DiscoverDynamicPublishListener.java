/*
 * Debounced click binding that runs the fragment's publish; extending DebouncingOnClickListener
 * lets the library drop rapid repeat taps before doClick runs.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DiscoverDynamicPublishListener extends DebouncingOnClickListener {
  final NewDiscoverDynamicFragment$$ViewBinder viewBinder;
  final NewDiscoverDynamicFragment fragment;

  DiscoverDynamicPublishListener(NewDiscoverDynamicFragment$$ViewBinder viewBinder,
      NewDiscoverDynamicFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    this.fragment.publish();
  }
}
