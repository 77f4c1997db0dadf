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
        // At or past maxProgress, the two access calls run only when a listener is set.
        if (intValue >= this.view.maxProgress && this.view.listener != null) {
            CircleProgressView.access$5600(this.view);
            CircleProgressView.access$5700(this.view);
        }
    }
}
