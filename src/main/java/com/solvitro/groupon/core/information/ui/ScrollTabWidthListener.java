/*
 * Resizes the ScrollTab indicator horizontally while a float-valued animator runs, keeping the
 * indicator's current height.
 */
package com.solvitro.groupon.core.information.ui;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

/**
 * Writes each animated width from getAnimatedValue() into the tab's indicator.
 */
final class ScrollTabWidthListener implements ValueAnimator.AnimatorUpdateListener {
    final ScrollTab tab;

    ScrollTabWidthListener(ScrollTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animatorUpdate) {
        float updatedWidth = (Float) animatorUpdate.getAnimatedValue();
        // Rounds to whole pixels (for example 120.6f gives 121) and installs fresh FrameLayout
        // params on every frame.
        tab.indicator.setLayoutParams(new FrameLayout.LayoutParams(Math.round(updatedWidth), tab.indicator.getHeight()));
    }
}
