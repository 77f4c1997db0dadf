/*
 * Updates an item's page counter text as the user swipes through its images; only page selection
 * is handled, and the scrolling callbacks do nothing.
 */
package com.solvitro.groupon.core.discover;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;

final class DiscoverPageChangeListener implements ViewPager.OnPageChangeListener {

  final DiscoverRecyclerViewAdapter adapter;
  final DiscoverRecyclerViewAdapter.DiscoverRecyclerViewHolder holder;
  final ArrayList imageUrls;

  DiscoverPageChangeListener(DiscoverRecyclerViewAdapter adapter, DiscoverRecyclerViewAdapter.DiscoverRecyclerViewHolder holder, ArrayList imageUrls) {
    this.adapter = adapter;
    this.holder = holder;
    this.imageUrls = imageUrls;
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override public final void onPageSelected(int position) {
    // Positions are zero-based, so one is added for display: selecting position 2 of 5 URLs shows
    // 3/5. Concatenation runs left to right starting with int addition, so 2 + 1 gives 3, not
    // "21".
    holder.discoverItemImageNumText.setText(position + 1 + "/" + imageUrls.size());
  }

  @Override public void onPageScrollStateChanged(int state) {}
}
