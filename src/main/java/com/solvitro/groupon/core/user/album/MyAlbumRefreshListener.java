/*
 * Refresh callback that leaves load-more mode, calls the recycler view's h, resets page to 1 and
 * then calls initAnimations with that first page.
 */
package com.solvitro.groupon.core.user.album;

import android.support.v4.widget.SwipeRefreshLayout;

final class MyAlbumRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final MyAlbumActivity target;

  MyAlbumRefreshListener(MyAlbumActivity target) {
    this.target = target;
  }

  @Override
  public final void onRefresh() {
    target.isLoadingMore = false;
    target.recyclerView.h();
    target.page = 1;
    target.initAnimations();
  }
}
