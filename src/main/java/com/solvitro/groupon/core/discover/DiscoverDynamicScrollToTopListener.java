/*
 * When onScrollToTop is invoked, calls b(0) on the fragment's discoverDynamic view; the class
 * keeps no state beyond its fragment reference.
 */
package com.solvitro.groupon.core.discover;

import com.solvitro.groupon.core.discover.ui.TitleClickListener;

/**
 * Scroll-to-top callback registered with TitleClickListener for the dynamic list.
 */
final class DiscoverDynamicScrollToTopListener implements TitleClickListener.ScrollToTopCallback {
  final NewDiscoverDynamicFragment fragment;

  DiscoverDynamicScrollToTopListener(NewDiscoverDynamicFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onScrollToTop() {
    fragment.discoverDynamic.b(0);
  }
}
