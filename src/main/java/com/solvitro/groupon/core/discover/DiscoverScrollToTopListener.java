/*
 * Sets unusedFlag before calling b(0) on the list, so the radio scroll listener's next callback
 * hides the pinned radio row once and clears the flag.
 */
package com.solvitro.groupon.core.discover;

import com.solvitro.groupon.core.discover.ui.TitleClickListener;

final class DiscoverScrollToTopListener implements TitleClickListener.ScrollToTopCallback  {
  final NewDiscoverFragment fragment;

  DiscoverScrollToTopListener(NewDiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onScrollToTop() {
    fragment.unusedFlag = true;
    fragment.mDiscoverRecyclerView.b(0);
  }
}
