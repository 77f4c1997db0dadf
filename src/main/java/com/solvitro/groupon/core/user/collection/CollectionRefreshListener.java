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
    CollectionFragment.access$3800(this.fragment);
    CollectionFragment.access$4200(this.fragment);
    CollectionFragment.access$4800(this.fragment);
    // Reloads with whatever page the three calls above leave. The page is not reset directly here.
    this.fragment.loadCollections();
    RefreshHelper.stopRefreshIfOffline(this.fragment.mCollectionListView.d, this.fragment.getActivity());
  }
}
