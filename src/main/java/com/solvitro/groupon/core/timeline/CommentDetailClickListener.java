/*
 * Click handler that lets the comment detail fragment close itself through closeWithResult; it
 * adds no logic of its own.
 */
package com.solvitro.groupon.core.timeline;

import android.view.View;

final class CommentDetailClickListener implements View.OnClickListener {
  final CommentDetailFragment fragment;

  CommentDetailClickListener(CommentDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View v) {
    fragment.closeWithResult();
  }
}
