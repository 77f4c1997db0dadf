/*
 * Debounced click handler for the more-topic screen: a click calls the fragment's back(), and the
 * base class drops repeat taps that arrive before it re-enables clicks.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DiscoverMoreTopicBackClickListener extends DebouncingOnClickListener {
  final NewDiscoverMoreTopicFragment$$ViewBinder binder;
  final NewDiscoverMoreTopicFragment fragment;

  DiscoverMoreTopicBackClickListener(NewDiscoverMoreTopicFragment$$ViewBinder binder,
      NewDiscoverMoreTopicFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.back();
  }
}
