/*
 * Requests the next page of videos: sets the fragment's isLoadingMore flag, increments page, then
 * calls loadVideos, which therefore sees the new page number.
 */
package com.solvitro.groupon.core.discover;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class DiscoverVideoLoadMoreListener implements UltimateRecyclerView.c {

  final DiscoverVideoFragment fragment;

  DiscoverVideoLoadMoreListener(DiscoverVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void f_() {
    fragment.isLoadingMore = true;
    fragment.page++;
    fragment.loadVideos();
  }
}
