/*
 * Swipe-to-refresh handler that empties the comment list and loads comments again from the first
 * page.
 */
package com.solvitro.groupon.core.timeline;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solvitro.groupon.common.util.RefreshHelper;

final class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final CommentDetailFragment fragment;

  CommentRefreshListener(CommentDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onRefresh() {
    fragment.comments.clear();
    // The adapter is told right after the clear, so the list stops showing rows that comments no
    // longer holds.
    fragment.comtsList.getAdapter().notifyDataSetChanged();
    fragment.articlePage = 1;
    fragment.sharePage = 1;
    fragment.loadComments();
    fragment.hasMoreData = true;
    // Ends the spinner at once when there is no network.
    RefreshHelper.stopRefreshIfOffline(fragment.swipeRefreshLayout, fragment.getActivity());
  }
}
