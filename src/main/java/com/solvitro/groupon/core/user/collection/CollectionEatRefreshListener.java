package com.solvitro.groupon.core.user.collection;

import android.support.v4.widget.SwipeRefreshLayout;

final class CollectionEatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final CollectionEatFragment fragment;

  CollectionEatRefreshListener(CollectionEatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    CollectionEatFragment.access$3800(this.fragment);
    // loadingMore is false before requestList runs. currentPage is not touched here.
    this.fragment.loadingMore = false;
    this.fragment.requestList();
  }
}
