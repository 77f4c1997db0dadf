/*
 * Debounced click listener that forwards each accepted click to back() on the discover fragment it
 * was given; the ButterKnife base class filters out rapid repeat taps.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener extends DebouncingOnClickListener {
  final NewDiscoverDynamicFragment$$ViewBinder binder;
  final NewDiscoverDynamicFragment fragment;

  BackClickListener(NewDiscoverDynamicFragment$$ViewBinder newdiscoverdynamicfragment$$viewbinder, NewDiscoverDynamicFragment newdiscoverdynamicfragment) {
    super();
    binder = newdiscoverdynamicfragment$$viewbinder;
    fragment = newdiscoverdynamicfragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.back();
  }
}
