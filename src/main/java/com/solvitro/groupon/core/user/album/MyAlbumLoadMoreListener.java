/*
 * Load-more callback for MyAlbumActivity: it sets load-more mode, advances page by one and then
 * calls initAnimations, which runs with the new page.
 */
package com.solvitro.groupon.core.user.album;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class MyAlbumLoadMoreListener implements UltimateRecyclerView.c {
  final MyAlbumActivity target;

  MyAlbumLoadMoreListener(MyAlbumActivity target) {
    this.target = target;
  }

  @Override
  public final void f_() {
    target.isLoadingMore = true;
    target.page++;
    target.initAnimations();
  }
}
