/*
 * Tracks scroll position to show or hide the bottom toolbar: scrolling down hides it, scrolling up
 * shows it, and toolbarHidden keeps each toggle from repeating. a() records that a drag happened;
 * b() does nothing.
 */
package com.solvitro.groupon.core.discover;

import com.marshalchen.ultimaterecyclerview.h;

final class DiscoverDynamicScrollListener implements h {
  final NewDiscoverDynamicFragment fragment;

  public int lastScrollY = 0;
  public boolean dragged = false;
  boolean toolbarHidden = false;

  DiscoverDynamicScrollListener(NewDiscoverDynamicFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void a(int scrollY) {
    int offset = scrollY - lastScrollY;
    // ignore the minor scroll events
    if (Math.abs(offset) > 10) {
      if (scrollY > lastScrollY && !toolbarHidden) {
        fragment.toggleBottomToolbar(false);
        toolbarHidden = true;
      } else if (scrollY < lastScrollY && toolbarHidden) {
        fragment.toggleBottomToolbar(true);
        toolbarHidden = false;
      }
    }

    // Updated even after ignored moves, so small steps never add up: 100, then 105, then 112
    // triggers nothing.
    lastScrollY = scrollY;
  }

  @Override public final void a() {
    dragged = true;
  }

  @Override public final void b() {

  }
}
