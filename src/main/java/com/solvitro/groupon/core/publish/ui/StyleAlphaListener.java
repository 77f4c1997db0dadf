package com.solvitro.groupon.core.publish.ui;

import com.d.a.af;

final class StyleAlphaListener implements af.b_2 {
    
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
    public final void a(af animation) {
        style.alpha = ((Integer) animation.m());
        // Only the paint alpha changes; nothing is invalidated here, so it shows on the next
        // redraw.
        style.pulsePaint.setAlpha(style.alpha);
    }
}
