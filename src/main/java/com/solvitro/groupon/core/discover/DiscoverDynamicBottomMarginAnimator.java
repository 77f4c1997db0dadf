/*
 * Each frame writes the negated animated Integer into the bottom toolbar's bottom margin, so 48
 * becomes -48 and pushes the bar 48 px down; reassigning the params makes the new margin take
 * effect.
 */
package com.solvitro.groupon.core.discover;

import android.widget.RelativeLayout;

final class DiscoverDynamicBottomMarginAnimator implements android.animation.ValueAnimator.AnimatorUpdateListener {
  final NewDiscoverDynamicFragment fragment;

  DiscoverDynamicBottomMarginAnimator(NewDiscoverDynamicFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onAnimationUpdate(android.animation.ValueAnimator animator) {
    RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) fragment.bottomToolbar.getLayoutParams();
    l.bottomMargin = -(Integer) animator.getAnimatedValue();
    fragment.bottomToolbar.setLayoutParams(l);
  }
}
