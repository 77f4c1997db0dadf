package com.solvitro.groupon.ui;

import android.animation.ValueAnimator;

final class BottomToolBarMarginListener implements ValueAnimator.AnimatorUpdateListener {
    private final BottomToolBar toolBar;

    BottomToolBarMarginListener(BottomToolBar bottomToolBar) {
        this.toolBar = bottomToolBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The result of getAnimatedValue() is negated, e.g. 120 gives bottomMargin -120;
        // getAnimatedValue() must return an Integer here.
        this.toolBar.layoutParams.bottomMargin = -((Integer) animator.getAnimatedValue()).intValue();
        this.toolBar.setLayoutParams(this.toolBar.layoutParams);
    }
}
