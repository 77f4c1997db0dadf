/*
 * On each animation frame, reads the Integer value and applies it as the X translation of both
 * cursor and headCursor, so the two cursors stay aligned; the animator must supply Integer values
 * or the cast throws.
 */
package com.solvitro.groupon.core.discover;

import android.annotation.TargetApi;
import android.os.Build;

final class DiscoverCursorTranslationAnimator implements android.animation.ValueAnimator.AnimatorUpdateListener {
  final NewDiscoverFragment fragment;

  DiscoverCursorTranslationAnimator(NewDiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB) @Override public final void onAnimationUpdate(android.animation.ValueAnimator animator) {
    int newX = (Integer) animator.getAnimatedValue();
    fragment.cursor.setTranslationX(newX);
    fragment.headCursor.setTranslationX(newX);
  }
}
