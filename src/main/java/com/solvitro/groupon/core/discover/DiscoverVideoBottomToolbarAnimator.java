/*
 * Each frame writes the negated animated Integer into the video bottom toolbar's bottom margin, so
 * 40 becomes -40 and moves the bar 40 px down; reassigning the params applies it.
 */
package com.solvitro.groupon.core.discover;

import android.widget.RelativeLayout;

final class DiscoverVideoBottomToolbarAnimator implements android.animation.ValueAnimator.AnimatorUpdateListener {
  final NewDiscoverVideoFragment fragment;

  DiscoverVideoBottomToolbarAnimator(NewDiscoverVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onAnimationUpdate(android.animation.ValueAnimator animator) {
    RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) fragment.bottomToolbar.getLayoutParams();
    l.bottomMargin = -(Integer) animator.getAnimatedValue();
    fragment.bottomToolbar.setLayoutParams(l);
  }
}
