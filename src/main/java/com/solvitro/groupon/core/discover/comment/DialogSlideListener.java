package com.solvitro.groupon.core.discover.comment;

import android.animation.ValueAnimator;

/**
 * Slides the comment dialog on each animation frame by setting its bottom margin to minus the
 * animated value and reapplying the params. The fragment must set dialogLayoutParams before the
 * animation runs.
 */
final class DialogSlideListener implements ValueAnimator.AnimatorUpdateListener {
  final NewCommentFragment fragment;

  DialogSlideListener(NewCommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onAnimationUpdate(ValueAnimator animator) {
    fragment.dialogLayoutParams.bottomMargin = -((Integer) animator.getAnimatedValue()).intValue();
    fragment.commentDialog.setLayoutParams(fragment.dialogLayoutParams);
  }
}
