/*
 * Records one offset after an arming call: a() sets waitingForScroll, and the next a(int) stores
 * its value in scrollPosition and clears the flag, so later offsets are ignored until a() runs
 * again.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import com.marshalchen.ultimaterecyclerview.h;

final class FoodNotesScrollListener implements h {
    final FoodNotesShowActivity activity;
    boolean scrolling;
    boolean waitingForScroll;
    int scrollPosition;

    FoodNotesScrollListener(FoodNotesShowActivity activity) {
        this.activity = activity;
        this.scrolling = false;
        this.waitingForScroll = false;
        this.scrollPosition = 0;
    }

    @Override
    public void a() {
        waitingForScroll = true;
    }

    @Override
    public void b() {
    }

    @Override
    public void a(int offset) {
        if (waitingForScroll) {
            scrollPosition = offset;
            waitingForScroll = false;
        }
    }
}
