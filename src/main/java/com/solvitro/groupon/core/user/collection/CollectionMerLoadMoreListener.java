/*
 * Sets loadingMore, then moves page forward and calls loadData, so the response for that page is
 * appended to the list instead of replacing it.
 */
package com.solvitro.groupon.core.user.collection;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class CollectionMerLoadMoreListener implements UltimateRecyclerView.c {
  final CollectionMerFragment fragment;

  CollectionMerLoadMoreListener(CollectionMerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void f_() {
    this.fragment.loadingMore = true;
    this.fragment.page = (1 + this.fragment.page);
    this.fragment.loadData();
  }
}
