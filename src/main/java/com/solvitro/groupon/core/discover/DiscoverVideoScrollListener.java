/*
 * Compares each value passed to a(int) with the previous one to hide or show the
 * NewDiscoverVideoActivity bar, remembering the bar state so each change animates once.
 */
package com.solvitro.groupon.core.discover;

import com.marshalchen.ultimaterecyclerview.h;

final class DiscoverVideoScrollListener implements h {

  final DiscoverVideoFragment fragment;

  /**
   * Last value seen by a(int), updated on every call even when the change is too small to act on.
   */
  public int scrollY;
  public boolean scrolling;
  /**
   * Bar state, so animateBar runs only on a change of direction rather than on every call.
   */
  boolean hidden;

  DiscoverVideoScrollListener(DiscoverVideoFragment fragment) {
    this.fragment = fragment;
    scrollY = 0;
    scrolling = false;
    hidden = false;
  }

  // Hides the bar when scrolling down and shows it when scrolling up, ignoring small moves.
  @Override public final void a(int i) {
    NewDiscoverVideoActivity activity = null;
    if (fragment.getActivity() instanceof NewDiscoverVideoActivity) {
      activity = (NewDiscoverVideoActivity) fragment.getActivity();
    }
    // Only changes above 10 act: from 100, a call with 105 does nothing and 115 hides the bar.
    // Because scrollY updates every call, steady steps of 10 or less never trigger.
    if (Math.abs(i - scrollY) > 10) {
      if (i > scrollY) {
        if (!hidden && activity != null) {
          activity.animateBar(false);
          hidden = true;
        }
      } else if (hidden && activity != null) {
          activity.animateBar(true);
          hidden = false;
        }
    }
    scrollY = i;
  }

  @Override public final void a() {
    this.scrolling = true;
  }

  @Override public final void b() {
  }
}
