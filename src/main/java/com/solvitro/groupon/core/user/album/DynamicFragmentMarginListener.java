/*
 * Animator listener that copies each animated value into the bottom bar's bottom margin and
 * reapplies the layout params, so the bar moves.
 */
package com.solvitro.groupon.core.user.album;

import android.animation.ValueAnimator;

final class DynamicFragmentMarginListener implements ValueAnimator.AnimatorUpdateListener {
  final DynamicFragment target;

  DynamicFragmentMarginListener(DynamicFragment target) {
    this.target = target;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    // The cast needs an int-valued animator; a float animator would throw ClassCastException here.
    target.bottomBarParams.bottomMargin = (Integer) animator.getAnimatedValue();
    target.dynamicBottomBar.setLayoutParams(target.bottomBarParams);
  }
}
