package com.solvitro.groupon.core.information.ui;

import com.d.a.af;

/**
 * Moves the tab's indicator sideways as the animation updates.
 */
final class ScrollTabTranslationListener implements af.b_2 {
    final ScrollTab tab;

    ScrollTabTranslationListener(ScrollTab tab) {
        this.tab = tab;
    }

    @Override
    public final void a(af animatorUpdate) {
        int updatedTranslation = (Integer) animatorUpdate.m();
        // The Integer from m() is unboxed here and applied as pixels.
        tab.indicator.setTranslationX(updatedTranslation);
    }
}
