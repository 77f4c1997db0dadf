/*
 * Keeps the fragment's currentTab in step with the pager. On each page selection, it stores the
 * index and moves videoScrollTab to it, passing firstLoad along. currentTab is what the video
 * scroll-to-top listener reads; scroll callbacks are ignored.
 */
package com.solvitro.groupon.core.discover;

import android.support.v4.view.ViewPager;

final class DiscoverVideoPageChangeListener implements ViewPager.OnPageChangeListener {
  final NewDiscoverVideoFragment fragment;

  DiscoverVideoPageChangeListener(NewDiscoverVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override public void onPageSelected(int position) {
    fragment.currentTab = position;
    fragment.videoScrollTab.selectTabAnimated(position, fragment.firstLoad);
  }

  @Override public void onPageScrollStateChanged(int state) {
  }
}
