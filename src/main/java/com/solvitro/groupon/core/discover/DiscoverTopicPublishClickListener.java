/*
 * Debounced click handler for the topic screen: a click calls the fragment's publish(), and the
 * base class drops repeat taps until it re-enables clicks.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DiscoverTopicPublishClickListener extends DebouncingOnClickListener {
  final NewDiscoverTopicFragment$$ViewBinder binder;
  final NewDiscoverTopicFragment fragment;

  DiscoverTopicPublishClickListener(NewDiscoverTopicFragment$$ViewBinder binder, NewDiscoverTopicFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.publish();
  }
}
