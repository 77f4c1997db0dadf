/*
 * Debounced click handler for the video screen: a click calls the fragment's back(). The base
 * class drops repeat taps until it re-enables clicks, so a double tap runs back() once.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DiscoverVideoBackClickListener extends DebouncingOnClickListener {
  final NewDiscoverVideoFragment$$ViewBinder binder;
  final NewDiscoverVideoFragment fragment;

  DiscoverVideoBackClickListener(NewDiscoverVideoFragment$$ViewBinder binder, NewDiscoverVideoFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.back();
  }
}
