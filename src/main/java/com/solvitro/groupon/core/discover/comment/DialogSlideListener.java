package com.solvitro.groupon.core.discover.comment;

import com.d.a.af;

final class DialogSlideListener implements af.b_2 {
  final NewCommentFragment fragment;

  DialogSlideListener(NewCommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void a(af animator) {
    // The value is negated into the bottom margin; for example, 141 gives -141 and moves the
    // dialog 141 px below its resting position.
    fragment.dialogLayoutParams.bottomMargin = -((Integer) animator.m()).intValue();
    fragment.commentDialog.setLayoutParams(fragment.dialogLayoutParams);
  }
}
