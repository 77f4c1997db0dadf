/*
 * Refresh callback for the fragment's list: it clears isLoadingMore and resets page to 1 before
 * requesting, so the response replaces the rows instead of appending.
 */
package com.solvitro.groupon.core.user.userFansAndAttention;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final FansAndAttentionFragment target;

  RefreshListener(FansAndAttentionFragment target) {
    this.target = target;
  }

  @Override
  public final void onRefresh() {
    target.isLoadingMore = false;
    target.page = 1;
    target.loadData();
  }
}
