/*
 * Load-more callback for the fragment's list: it marks the request as a further page, advances
 * page by one and requests it, so page 1 becomes 2.
 */
package com.solvitro.groupon.core.user.userFansAndAttention;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class LoadMoreListener implements UltimateRecyclerView.c {
  final FansAndAttentionFragment target;

  LoadMoreListener(FansAndAttentionFragment target) {
    this.target = target;
  }

  @Override
  public final void f_() {
    target.isLoadingMore = true;
    target.page++;
    target.loadData();
  }
}
