package com.solvitro.groupon.core.publish.ui;

import android.animation.ValueAnimator;

final class StyleValueListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Instantiates a new Style value listener.
     *
     * @param style the style
     */
    StyleValueListener(BaseStyle style) {
        this.style = style;
    }

    /**
     * The Style.
     */
    final BaseStyle style;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The value is cast to Integer, so any other type throws ClassCastException.
        style.pulseRadius = ((Integer) animation.getAnimatedValue());
        style.postInvalidate();
    }
}
