package com.solvitro.groupon.core.user.album;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solvitro.groupon.core.discover.ShareApi;

final class DynamicFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final DynamicFragment target;

  DynamicFragmentRefreshListener(DynamicFragment target) {
    this.target = target;
  }

  @Override
  public final void onRefresh() {
    target.isLoadingMore = false;
    DynamicFragment.access$3800(target);
    ShareApi.getInstance().requestDynamicList(target, target.userId, target.page);
  }
}
