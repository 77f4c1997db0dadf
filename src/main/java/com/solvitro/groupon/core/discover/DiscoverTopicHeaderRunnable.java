/*
 * Computes headerHeight as the user-info layout's height, plus 179.5 dp converted to pixels, plus
 * the content view's height. The topic scroll listener does nothing but hide the radio row while
 * this is 0 or less.
 */
package com.solvitro.groupon.core.discover;

import com.solvitro.groupon.common.util.DensityUtil;

final class DiscoverTopicHeaderRunnable implements Runnable {
  final NewDiscoverTopicFragment fragment;

  DiscoverTopicHeaderRunnable(NewDiscoverTopicFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void run() {
    fragment.headerHeight = fragment.userInfoLayout.getHeight()
        + DensityUtil.dpToPx(fragment.getActivity(), 179.5f) + fragment.contentView.getHeight();
  }
}
