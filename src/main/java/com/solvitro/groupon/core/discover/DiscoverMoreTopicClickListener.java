/*
 * Click handler that opens the more-topic activity from the fragment's activity, then records the
 * same tracking label as a hot-topic tap.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import com.solvitro.groupon.base.UserActionTracker;

final class DiscoverMoreTopicClickListener implements View.OnClickListener {
  final NewDiscoverFragment fragment;

  DiscoverMoreTopicClickListener(NewDiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View v) {
    NewDiscoverMoreTopicActivity.start(fragment.getActivity());
    UserActionTracker.getInstance().trackAction("推荐话题");
  }
}
