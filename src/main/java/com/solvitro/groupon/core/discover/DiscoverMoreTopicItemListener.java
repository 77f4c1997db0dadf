/*
 * Opens the topic screen for the given id from the fragment's activity; unlike the hot-topic
 * handler, it tracks nothing.
 */
package com.solvitro.groupon.core.discover;

final class DiscoverMoreTopicItemListener implements NewDiscoverMoreTopicAdapter.OnTopicClickListener {
  final NewDiscoverMoreTopicFragment fragment;

  DiscoverMoreTopicItemListener(NewDiscoverMoreTopicFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onTopicClick(String id) {
    NewDiscoverTopicActivity.start(fragment.getActivity(), id);
  }
}
