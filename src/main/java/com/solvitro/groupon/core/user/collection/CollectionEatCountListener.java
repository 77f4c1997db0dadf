package com.solvitro.groupon.core.user.collection;

import android.animation.ValueAnimator;

/**
 * On each update, stores the Integer from animator.getAnimatedValue() as itemTranslationX and
 * redraws every row.
 */
final class CollectionEatCountListener implements ValueAnimator.AnimatorUpdateListener {
  final CollectionEatAdapter adapter;

  CollectionEatCountListener(CollectionEatAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    this.adapter.itemTranslationX = ((Integer) animator.getAnimatedValue()).intValue();
    this.adapter.notifyDataSetChanged();
  }
}
