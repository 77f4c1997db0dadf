package com.solvitro.groupon.core.publish.ui;

import android.animation.ValueAnimator;

final class StyleAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    
    /**
     * Instantiates a new Style alpha listener.
     *
     * @param style the style
     */
    StyleAlphaListener(BaseStyle style) {
        this.style = style;
    }
    
    /**
     * The Style.
     */
    final BaseStyle style;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        style.alpha = ((Integer) animation.getAnimatedValue());
        // Only the paint alpha changes; nothing is invalidated here, so it shows on the next
        // redraw.
        style.pulsePaint.setAlpha(style.alpha);
    }
}
