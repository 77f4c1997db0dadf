/*
 * Sends the drafted comment via onCommentSend; the ButterKnife DebouncingOnClickListener base
 * ignores a click that comes right after another, so a double tap sends once.
 */
package com.solvitro.groupon.core.timeline;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CommentSendClickListener extends DebouncingOnClickListener {
  final CommentDetailFragment$$ViewBinder binder;
  final CommentDetailFragment fragment;

  CommentSendClickListener(CommentDetailFragment$$ViewBinder binder, CommentDetailFragment fragment) {
    super();
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public final void doClick(View v) {
    fragment.onCommentSend();
  }
}
