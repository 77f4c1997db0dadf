/*
 * Restarts the eat fragment's list at page 1 and calls requestList for it; unlike the load-more
 * path, page is reset rather than incremented.
 */
package com.solvitro.groupon.core.user.collection;

import android.support.v4.widget.SwipeRefreshLayout;

final class CollectionEatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final CollectionEatFragment fragment;

  CollectionEatRefreshListener(CollectionEatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    this.fragment.currentPage = 1;
    // loadingMore is false before requestList runs.
    this.fragment.loadingMore = false;
    this.fragment.requestList();
  }
}
