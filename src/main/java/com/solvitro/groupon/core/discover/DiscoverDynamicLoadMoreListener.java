/*
 * When f_ fires, marks the fragment as loading more and advances pageIndex before calling
 * loadDynamics, so the load sees the next page number.
 */
package com.solvitro.groupon.core.discover;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class DiscoverDynamicLoadMoreListener implements UltimateRecyclerView.c {
  final NewDiscoverDynamicFragment fragment;

  DiscoverDynamicLoadMoreListener(NewDiscoverDynamicFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void f_() {
    fragment.loadingMore = true;
    fragment.pageIndex = fragment.pageIndex + 1;
    fragment.loadDynamics();
  }
}
