package com.solvitro.groupon.core.user.album;

import android.support.v7.widget.RecyclerView;

final class DynamicFragmentScrollListener extends RecyclerView.OnScrollListener {
  final DynamicFragment target;

  DynamicFragmentScrollListener(DynamicFragment target) {
    this.target = target;
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    // A positive dy means scrolling toward the end, and 0 counts as not down. animateBottomBar
    // runs only when the direction changes.
    if (dy > 0) {
      if (!target.isScrollingDown) {
        target.animateBottomBar(true);
        target.isScrollingDown = true;
      }
    } else if (target.isScrollingDown) {
      target.animateBottomBar(false);
      target.isScrollingDown = false;
    }
  }
}
