/*
 * When f_ fires, flags isLoadingMore and increments pageIndex before calling loadTopics, so the
 * next page is requested.
 */
package com.solvitro.groupon.core.discover;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class DiscoverTopicLoadMoreListener implements UltimateRecyclerView.c {
  final NewDiscoverTopicFragment fragment;

  DiscoverTopicLoadMoreListener(NewDiscoverTopicFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void f_() {
    fragment.isLoadingMore = true;
    fragment.pageIndex++;
    fragment.loadTopics();
  }
}
