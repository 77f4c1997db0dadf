/*
 * Pull-to-refresh callback for DynamicFragment that leaves load-more mode, resets paging to page 1
 * and requests the user's first page of shares again.
 */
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
    target.page = 1;
    ShareApi.getInstance().requestUserShares(target, target.uid, target.page);
  }
}
