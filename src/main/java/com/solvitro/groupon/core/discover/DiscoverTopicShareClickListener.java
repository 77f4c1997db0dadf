/*
 * Debounced click handler for the topic screen: a click calls the fragment's share(), and repeat
 * taps before the base class re-enables clicks are dropped.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DiscoverTopicShareClickListener extends DebouncingOnClickListener {
  final NewDiscoverTopicFragment$$ViewBinder binder;
  final NewDiscoverTopicFragment fragment;

  DiscoverTopicShareClickListener(NewDiscoverTopicFragment$$ViewBinder binder, NewDiscoverTopicFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.share();
  }
}
