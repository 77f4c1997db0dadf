/*
 * Moves the eat fragment one page forward and sets loadingMore before calling requestList, so the
 * request runs with the new page and the flag already in place.
 */
package com.solvitro.groupon.core.user.collection;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class CollectionEatLoadMoreListener implements UltimateRecyclerView.c {
  final CollectionEatFragment fragment;

  CollectionEatLoadMoreListener(CollectionEatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void f_() {
    ++this.fragment.currentPage;
    this.fragment.loadingMore = true;
    this.fragment.requestList();
  }
}
