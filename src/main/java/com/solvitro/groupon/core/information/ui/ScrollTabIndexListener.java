package com.solvitro.groupon.core.information.ui;

import com.d.a.a_2;

/**
 * Only callback b does anything; the other three are left empty.
 */
final class ScrollTabIndexListener implements a_2.a_3 {
    final ScrollTab tab;
    final int index;

    ScrollTabIndexListener(ScrollTab tab, int index) {
        this.tab = tab;
        this.index = index;
    }

    @Override
    public final void a(a_2 animator) {

    }

    @Override
    public final void b(a_2 animator) {
        // Both fields get the same index, so after this callback selectedIndex and lastSelected
        // agree.
        tab.selectedIndex = this.index;
        tab.lastSelected = this.index;
    }

    @Override
    public final void c(a_2 animator) {

    }

    @Override
    public final void d(a_2 animator) {

    }
}
