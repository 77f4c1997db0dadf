/*
 * Load-more callback for DynamicFragment: it marks the fragment as loading more, asks ShareApi for
 * the next page of the user's shares and requests the user's base info again.
 */
package com.solvitro.groupon.core.user.album;

import com.solvitro.groupon.core.discover.ShareApi;
import com.solvitro.groupon.core.user.UserInfoApi;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class DynamicFragmentLoadMoreListener implements UltimateRecyclerView.c {
  final DynamicFragment target;

  DynamicFragmentLoadMoreListener(DynamicFragment target) {
    this.target = target;
  }

  @Override
  public final void f_() {
    target.isLoadingMore = true;
    // Pre-increment: page 1 becomes 2 before the call, so the request names the new page and the
    // field already holds it.
    ShareApi.getInstance().requestUserShares(target, target.uid, ++target.page);
    UserInfoApi.getInstance().requestUserBaseInfo(target, target.uid);
  }
}
