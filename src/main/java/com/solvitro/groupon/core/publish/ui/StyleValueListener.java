package com.solvitro.groupon.core.publish.ui;

import com.d.a.af;

final class StyleValueListener implements af.b_2 {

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
    public final void a(af animation) {
        // The value is cast to Integer, so any other type throws ClassCastException.
        style.pulseRadius = ((Integer) animation.m());
        style.postInvalidate();
    }
}
