/*
 * Drives the topic screen's chrome from the scroll position. It pins the radio row once the scroll
 * passes the header height less 50 dp, hides or shows the cursor by scroll direction, and gives
 * the title bar a dark background and the title within 10 dp of scrollRange. Until headerHeight is
 * positive and scrollY is above 0, it only hides the radio row.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DensityUtil;
import com.marshalchen.ultimaterecyclerview.h;

final class DiscoverTopicScrollListener implements h {
  final NewDiscoverTopicFragment fragment;
  final int scrollRange;

  public int lastScrollY = 0;
  public boolean dragged = false;
  boolean toolbarHidden = false;

  DiscoverTopicScrollListener(NewDiscoverTopicFragment fragment, int scrollRange) {
    this.fragment = fragment;
    this.scrollRange = scrollRange;
  }

  @Override public final void a(int scrollY) {
    if (fragment.headerHeight > 0 && scrollY > 0) {
      // Threshold example: headerHeight 800 px with 50 dp = 150 px gives 650. Below it, the row
      // hides; above it, the row shows unless showingEmpty; exactly 650 changes nothing.
      if (scrollY < (fragment.headerHeight - DensityUtil.dpToPx(fragment.getActivity(), 50))
          && fragment.radioRelativeLayout.getVisibility() == View.VISIBLE) {
        fragment.radioRelativeLayout.setVisibility(View.GONE);
      } else if (scrollY > (fragment.headerHeight - DensityUtil.dpToPx(fragment.getActivity(), 50))
          && fragment.radioRelativeLayout.getVisibility() == View.GONE) {
        fragment.radioRelativeLayout.setVisibility(View.VISIBLE);
        if (fragment.showingEmpty) {
          fragment.radioRelativeLayout.setVisibility(View.GONE);
        }
      }

      int offset = scrollY - lastScrollY;
      // ignore the minor scroll events
      if (Math.abs(offset) > 10) {
        if (scrollY > lastScrollY && !toolbarHidden) {
          fragment.animateCursor(false);
          toolbarHidden = true;
        } else if (scrollY < lastScrollY && toolbarHidden) {
          fragment.animateCursor(true);
          toolbarHidden = false;
        }
      }

      // Updated even for moves of 10 or less, so tiny steps never add up to a toggle.
      lastScrollY = scrollY;
      if ((scrollRange - scrollY) <= DensityUtil.dpToPx(fragment.getActivity(), 10)) {
        fragment.topicTitleRelativeLayout.setBackgroundResource(R.color.bg_video_dark);
        fragment.topTitle.setText(fragment.title);
      } else {
        fragment.topicTitleRelativeLayout.setBackgroundResource(R.color.transparent);
        fragment.topTitle.setText("");
      }
    } else {
      fragment.radioRelativeLayout.setVisibility(View.GONE);
    }
  }

  @Override public final void a() {
    dragged = true;
  }

  @Override public final void b() {

  }
}
