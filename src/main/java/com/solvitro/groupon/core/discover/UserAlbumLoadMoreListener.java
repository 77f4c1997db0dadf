package com.solvitro.groupon.core.discover;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class UserAlbumLoadMoreListener implements UltimateRecyclerView.c {
  final UserAlbumMsgActivity activity;

  UserAlbumLoadMoreListener(UserAlbumMsgActivity activity) {
    this.activity = activity;
  }

  /**
   * Marks the request as a load-more, then advances the page and requests it: page 1 becomes 2.
   */
  @Override public final void f_() {
    this.activity.loadMore = true;
    this.activity.page = this.activity.page + 1;
    ShareApi.getInstance().requestShareMessages(this.activity, this.activity.page);
  }
}
