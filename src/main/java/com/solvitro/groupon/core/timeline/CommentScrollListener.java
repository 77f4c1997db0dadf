/*
 * Loads the next page of comments when the user scrolls to the last row.
 */
package com.solvitro.groupon.core.timeline;

import android.support.v7.widget.RecyclerView;

final class CommentScrollListener extends RecyclerView.OnScrollListener {
  final CommentDetailFragment fragment;

  CommentScrollListener(CommentDetailFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    // Fires when the last visible row is the last comment, e.g. row 19 of 20; on an empty list
    // both sides are -1.
    if (fragment.layoutManager.findLastVisibleItemPosition() == fragment.comments.size() - 1) {

      if (fragment.isLoadingMore && fragment.isListReady) {
        // isListReady is cleared so that further scroll events on the same row do not request the
        // same page again.
        fragment.isListReady = false;
        if (fragment.hasMoreData) {
          // A null articleId means share comments, so sharePage advances; otherwise articlePage
          // does.
          if (fragment.articleId == null) {
            fragment.sharePage++;
          } else {
            fragment.articlePage++;
          }
          fragment.loadComments();
        }
      }
    }
  }
}
