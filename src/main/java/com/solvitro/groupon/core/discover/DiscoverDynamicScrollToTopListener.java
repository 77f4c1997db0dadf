package com.solvitro.groupon.core.discover;

import com.solvitro.groupon.core.discover.ui.ScrollToTopHelper;

/**
 * Scroll-to-top callback registered with ScrollToTopHelper for the dynamic list.
 */
final class DiscoverDynamicScrollToTopListener implements ScrollToTopHelper.ScrollToTopCallback {
  final NewDiscoverDynamicFragment fragment;

  DiscoverDynamicScrollToTopListener(NewDiscoverDynamicFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onScrollToTop() {
    fragment.discoverDynamic.b(0);
  }
}
