/*
 * On a hot-topic tap, opens the topic screen for that id from the fragment's activity, then
 * records a fixed tracking label, the same one the more-topic entry records.
 */
package com.solvitro.groupon.core.discover;

import com.solvitro.groupon.base.UserActionTracker;

final class DiscoverHotTopicClickListener implements NewDiscoverHotTopicAdapter.OnTopicClickListener {
  final NewDiscoverFragment fragment;

  DiscoverHotTopicClickListener(NewDiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onTopicClick(String id) {
    NewDiscoverTopicActivity.start(fragment.getActivity(), id);
    UserActionTracker.getInstance().trackAction("推荐话题");
  }
}
