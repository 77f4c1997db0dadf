/*
 * Reloads the merchant list from page 1; clearing loadingMore makes onResponse replace the items
 * and keeps a failed reply from stepping page back.
 */
package com.solvitro.groupon.core.user.collection;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solvitro.groupon.common.util.RefreshHelper;

final class CollectionMerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final CollectionMerFragment fragment;

  CollectionMerRefreshListener(CollectionMerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    this.fragment.page = 1;
    this.fragment.loadData();
    this.fragment.loadingMore = false;
    // Hands the recycler's d and the activity to RefreshHelper.stopRefreshIfOffline once the
    // reload has been requested.
    RefreshHelper.stopRefreshIfOffline(this.fragment.mRecyclerView.d, this.fragment.getActivity());
  }
}
