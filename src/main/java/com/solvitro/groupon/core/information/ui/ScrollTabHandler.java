/*
 * Resizes ScrollTab's indicator to the first tab's width once TabWidthCollector signals that all
 * tab widths are collected.
 */
package com.solvitro.groupon.core.information.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

final class ScrollTabHandler extends Handler {

    ScrollTabHandler(ScrollTab scrollTab) {
        tab = scrollTab;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only message 0 is handled; it keeps the indicator's current height and needs at least
        // one entry in tabWidths.
        if (msg.what == 0) {
            if (tab.indicator != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tab.tabWidths.get(0), tab.indicator.getLayoutParams().height);
                tab.indicator.setLayoutParams(params);
            }
        }

    }

    final ScrollTab tab;
}
