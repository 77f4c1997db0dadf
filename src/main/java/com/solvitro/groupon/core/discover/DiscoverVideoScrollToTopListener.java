/*
 * Looks up the child fragment at currentTab in videoFragments, casts it to DiscoverVideoFragment
 * and calls b(0) on its recycler view; currentTab must be a valid index into that list.
 */
package com.solvitro.groupon.core.discover;

import com.solvitro.groupon.core.discover.ui.TitleClickListener;

final class DiscoverVideoScrollToTopListener implements TitleClickListener.ScrollToTopCallback {
  final NewDiscoverVideoFragment fragment;

  DiscoverVideoScrollToTopListener(NewDiscoverVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onScrollToTop() {
    DiscoverVideoFragment frag = (DiscoverVideoFragment) fragment.videoFragments.get(fragment.currentTab);
    frag.discoverVideoRecyclerView.b(0);
  }
}
