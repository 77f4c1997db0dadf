/*
 * Stores the top offset of the header's radio-group row in the fragment's unusedCount, which the
 * radio scroll listener compares against the scroll position.
 */
package com.solvitro.groupon.core.discover;

import com.solvitro.customer.R;

final class DiscoverHeadOffsetRunnable implements Runnable {
  final NewDiscoverFragment fragment;

  DiscoverHeadOffsetRunnable(NewDiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void run() {
    fragment.unusedCount = fragment.headerView.findViewById(R.id.rl_head_new_discover_radio_group).getTop();
  }
}
