/*
 * Each frame writes the negated animated Integer into bottomBar's bottom margin, so 30 becomes -30
 * and shifts the bar 30 px down; setLayoutParams is needed for the new margin to apply.
 */
package com.solvitro.groupon.core.discover;

import android.widget.RelativeLayout;

final class DiscoverTopicBottomBarAnimator implements android.animation.ValueAnimator.AnimatorUpdateListener {
  final NewDiscoverTopicFragment fragment;

  DiscoverTopicBottomBarAnimator(NewDiscoverTopicFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onAnimationUpdate(android.animation.ValueAnimator animator) {
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fragment.bottomBar.getLayoutParams();
    lp.bottomMargin = -(Integer) animator.getAnimatedValue();
    fragment.bottomBar.setLayoutParams(lp);
  }
}
