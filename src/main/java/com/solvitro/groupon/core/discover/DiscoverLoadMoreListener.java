/*
 * When f_ fires, sets isLoadingMore, increments page and then calls loadDiscoverList, so the load
 * runs with the following page number.
 */
package com.solvitro.groupon.core.discover;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class DiscoverLoadMoreListener implements UltimateRecyclerView.c {
  final NewDiscoverFragment fragment;

  DiscoverLoadMoreListener(NewDiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void f_() {
    fragment.isLoadingMore = true;
    fragment.page++;
    fragment.loadDiscoverList();
  }
}
