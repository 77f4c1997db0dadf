package com.solvitro.groupon.core.publish.Video;

import android.animation.ValueAnimator;

/**
 * Moves progress with the animation and disarms the cancel only when progress reaches exactly 0.
 */
final class ProgressResetListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleProgressView view;

    ProgressResetListener(CircleProgressView circleProgressView) {
        this.view = circleProgressView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.progress = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.view.postInvalidate();
        if (this.view.progress == 0) {
            this.view.cancelArmed = false;
        }
    }
}
