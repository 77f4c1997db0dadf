/*
 * On tab selection, sets firstLoad before moving the pager, because the pager's page-selected
 * callback, which reads firstLoad, can run inside setCurrentItem.
 */
package com.solvitro.groupon.core.discover;

import com.solvitro.groupon.core.information.ui.ScrollTab;

final class DiscoverVideoTabListener implements ScrollTab.OnTabSelectListener {
  final NewDiscoverVideoFragment fragment;

  DiscoverVideoTabListener(NewDiscoverVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onTabSelected(int tabId) {
    fragment.firstLoad = true;

    fragment.videoViewPager.setCurrentItem(tabId);
  }
}
