/*
 * Restarts the collection fragment at page 1 with refreshing and loadingMore both cleared before
 * loadCollections runs; loadingMore being false also lets CollectionLoadMoreListener request
 * further pages again.
 */
package com.solvitro.groupon.core.user.collection;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solvitro.groupon.common.util.RefreshHelper;

final class CollectionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final CollectionFragment fragment;

  CollectionRefreshListener(CollectionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    this.fragment.page = 1;
    this.fragment.refreshing = false;
    this.fragment.loadingMore = false;
    // Reloads from the first page; the next result replaces the list.
    this.fragment.loadCollections();
    RefreshHelper.stopRefreshIfOffline(this.fragment.mCollectionListView.d, this.fragment.getActivity());
  }
}
