/*
 * Scroll-to-top callback for MyAlbumActivity: when ScrollToTopCallback fires, it calls the
 * recycler view's b with 0.
 */
package com.solvitro.groupon.core.user.album;

import com.solvitro.groupon.core.discover.ui.TitleClickListener;

final class MyAlbumScrollToTopListener implements TitleClickListener.ScrollToTopCallback {
  final MyAlbumActivity target;

  MyAlbumScrollToTopListener(MyAlbumActivity target) {
    this.target = target;
  }

  @Override
  public final void onScrollToTop() {
    target.recyclerView.b(0);
  }
}
