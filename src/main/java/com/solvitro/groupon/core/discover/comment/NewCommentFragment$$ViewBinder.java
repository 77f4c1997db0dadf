/*
 * Binds NewCommentFragment's views. bind looks up the recycler view, bottom bar and comment dialog
 * by ID, stores them on the target, and sets a debounced listener on the back view. unbind clears
 * the three view fields.
 */
package com.solvitro.groupon.core.discover.comment;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class NewCommentFragment$$ViewBinder<T extends NewCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description of the field or method it serves, so a missing view is
    // reported by that name.
    view = finder.findRequiredView(source, R.id.comment_recycler_view, "field 'commentRecyclerView'");
    target.commentRecyclerView = finder.castView(view, R.id.comment_recycler_view, "field 'commentRecyclerView'");
    view = finder.findRequiredView(source, R.id.new_comment_bottom_bar, "field 'newCommentBottomBar'");
    target.newCommentBottomBar = finder.castView(view, R.id.new_comment_bottom_bar, "field 'newCommentBottomBar'");
    view = finder.findRequiredView(source, R.id.comment_dialog_theme, "field 'commentDialog'");
    target.commentDialog = finder.castView(view, R.id.comment_dialog_theme, "field 'commentDialog'");
    view = finder.findRequiredView(source, R.id.comemt_back, "method 'onClick'");
    view.setOnClickListener(
      new BackClickListener(this, target)
    );
  }

  /**
   * Called from the fragment's onDestroyView, so after it the fragment keeps no references to
   * these three views.
   */
  @Override public void unbind(T target) {
    target.commentRecyclerView = null;
    target.newCommentBottomBar = null;
    target.commentDialog = null;
  }
}
