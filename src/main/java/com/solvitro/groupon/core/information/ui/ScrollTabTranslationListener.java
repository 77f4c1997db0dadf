package com.solvitro.groupon.core.information.ui;

import android.animation.ValueAnimator;

/**
 * Moves the tab's indicator sideways as the animation updates.
 */
final class ScrollTabTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    final ScrollTab tab;

    ScrollTabTranslationListener(ScrollTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animatorUpdate) {
        int updatedTranslation = (Integer) animatorUpdate.getAnimatedValue();
        // The Integer from getAnimatedValue() is unboxed here and applied as pixels.
        tab.indicator.setTranslationX(updatedTranslation);
    }
}
