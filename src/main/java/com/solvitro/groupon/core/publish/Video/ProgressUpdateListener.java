package com.solvitro.groupon.core.publish.Video;

import android.animation.ValueAnimator;

/**
 * Copies each animated value into view.progress and redraws the view.
 */
final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleProgressView view;

    ProgressUpdateListener(CircleProgressView circleProgressView) {
        this.view = circleProgressView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.view.progress = intValue;
        this.view.postInvalidate();
        // At or past maxProgress, cancel is disarmed and the listener told only when one is set.
        if (intValue >= this.view.maxProgress && this.view.listener != null) {
            this.view.cancelArmed = false;
            this.view.listener.onFinish();
        }
    }
}
