/*
 * Requests the next page of the collection fragment unless loadingMore is already true; in that
 * case the call is ignored and page stays where it was.
 */
package com.solvitro.groupon.core.user.collection;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class CollectionLoadMoreListener implements UltimateRecyclerView.c {
  final CollectionFragment fragment;

  CollectionLoadMoreListener(CollectionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void f_() {
    if (!this.fragment.loadingMore) {
      CollectionFragment collectionFragment = this.fragment;
      collectionFragment.page = (1 + collectionFragment.page);
      this.fragment.loadCollections();
    }
  }
}
