/*
 * Requests the next praise page for the shareId in PraiseActivity's launch intent, then marks the
 * activity as loading more.
 */
package com.solvitro.groupon.core.discover;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class PraiseLoadMoreListener implements UltimateRecyclerView.c {
  final PraiseActivity activity;

  PraiseLoadMoreListener(PraiseActivity activity) {
    this.activity = activity;
  }

  @Override public final void f_() {
    // Pre-increment sends the new page number, e.g. 2 after 1.
    ShareApi.getInstance()
        .requestSharePraises(activity, activity.getIntent().getStringExtra("shareId"),
            ++activity.page);
    activity.loadingMore = true;
  }
}
