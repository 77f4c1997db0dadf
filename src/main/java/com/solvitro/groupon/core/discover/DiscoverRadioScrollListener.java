/*
 * Shows or hides the pinned radio-group row by comparing the scroll position with unusedCount, the
 * header row's top offset. unusedFlag, set by the scroll-to-top listener, forces a single hide and
 * is then cleared.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import com.marshalchen.ultimaterecyclerview.h;

final class DiscoverRadioScrollListener implements h {
  final NewDiscoverFragment fragment;

  DiscoverRadioScrollListener(NewDiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void a(int scrollY) {
    if (fragment.unusedFlag) {
      fragment.radioGroupRelativeLayout.setVisibility(View.GONE);
      fragment.unusedFlag = !fragment.unusedFlag;
    } else if (scrollY > 0 && fragment.unusedCount > 0) {
      // Below the offset, the row hides; above it, the row shows, the notice hides, and hasNoData
      // hides the row again. Exactly equal leaves it unchanged: with offset 300, scrollY 300 does
      // nothing.
      if (scrollY < fragment.unusedCount) {
        if (fragment.radioGroupRelativeLayout.getVisibility() == View.VISIBLE) {
          fragment.radioGroupRelativeLayout.setVisibility(View.GONE);
        }
      } else if (scrollY > fragment.unusedCount) {
        if (fragment.radioGroupRelativeLayout.getVisibility() == View.GONE) {
          fragment.radioGroupRelativeLayout.setVisibility(View.VISIBLE);
          fragment.mNotifyLayout.setVisibility(View.GONE);
          if (fragment.hasNoData) {
            fragment.radioGroupRelativeLayout.setVisibility(View.GONE);
          }
        }
      }
    } else {
      // Reached at scrollY 0 or less, or while unusedCount is still 0 or less.
      fragment.radioGroupRelativeLayout.setVisibility(View.GONE);
    }
  }

  @Override public final void a() {

  }

  @Override public final void b() {

  }
}
