/*
 * Runs after a tab's layout and appends its width to ScrollTab.tabWidths; the run that brings the
 * count up to the number of tab items sends message 0 to the handler.
 */
package com.solvitro.groupon.core.information.ui;

import android.widget.TextView;

final class TabWidthCollector implements Runnable {

    TabWidthCollector(ScrollTab scrollTab, TextView v) {
        tab = scrollTab;
        view = v;
    }

    @Override
    public final void run() {
        tab.tabWidths.add(Integer.valueOf(view.getWidth()));
        if (tab.tabWidths.size() == tab.tabItems.size()) {
            tab.handler.sendEmptyMessage(0);
        }
    }

    final ScrollTab tab;
    final TextView view;
}
