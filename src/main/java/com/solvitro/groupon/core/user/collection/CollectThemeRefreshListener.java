/*
 * On refresh, runs the fragment's access$3800 step, requests collection type 3 for the page the
 * fragment then holds, clears isLoadingMore, and hands the recycler's d and the activity to
 * RefreshHelper.stopRefreshIfOffline.
 */
package com.solvitro.groupon.core.user.collection;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solvitro.groupon.common.util.RefreshHelper;
import com.solvitro.groupon.core.user.UserCollectApi;

final class CollectThemeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final CollectThemeFragment fragment;

  CollectThemeRefreshListener(CollectThemeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    CollectThemeFragment.access$3800(this.fragment);
    // page is read after access$3800 has run, so any change it makes to page is what gets
    // requested.
    UserCollectApi.getInstance().requestUserCollection(this.fragment, this.fragment.page, 3);
    this.fragment.isLoadingMore = false;
    RefreshHelper.stopRefreshIfOffline(this.fragment.mCollectionThemeRecyclerview.d, this.fragment.getActivity());
  }
}
