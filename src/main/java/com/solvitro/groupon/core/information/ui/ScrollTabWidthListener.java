package com.solvitro.groupon.core.information.ui;

import android.widget.FrameLayout;

import com.d.a.af;

/**
 * Writes each animated width from m() into the tab's indicator.
 */
final class ScrollTabWidthListener implements af.b_2 {
    final ScrollTab tab;

    ScrollTabWidthListener(ScrollTab tab) {
        this.tab = tab;
    }

    @Override
    public final void a(af animatorUpdate) {
        float updatedWidth = (Float) animatorUpdate.m();
        // The width is rounded to whole pixels, and the height keeps the indicator's current
        // height.
        tab.indicator.setLayoutParams(new FrameLayout.LayoutParams(Math.round(updatedWidth), tab.indicator.getHeight()));
    }
}
