/*
 * When f_ fires, sets loadingMore and bumps page before calling loadTopics, so the request uses
 * the next page; the refresh listener resets both.
 */
package com.solvitro.groupon.core.discover;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class DiscoverMoreTopicLoadMoreListener implements UltimateRecyclerView.c {
  final NewDiscoverMoreTopicFragment fragment;

  DiscoverMoreTopicLoadMoreListener(NewDiscoverMoreTopicFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void f_() {
    fragment.loadingMore = true;
    fragment.page = fragment.page + 1;
    fragment.loadTopics();
  }
}
