/*
 * On refresh, clears loadingMore, calls h() on the list, and sets page back to 1 before
 * loadTopics, so the reload starts again from the first page.
 */
package com.solvitro.groupon.core.discover;

import android.support.v4.widget.SwipeRefreshLayout;

final class DiscoverMoreTopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final NewDiscoverMoreTopicFragment fragment;

  DiscoverMoreTopicRefreshListener(NewDiscoverMoreTopicFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onRefresh() {
    fragment.loadingMore = false;
    fragment.moreTopicRecyclerView.h();
    fragment.page = 1;
    fragment.loadTopics();
  }
}
