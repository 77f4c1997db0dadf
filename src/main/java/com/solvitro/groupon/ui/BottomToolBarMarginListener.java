package com.solvitro.groupon.ui;

import com.d.a.af;

final class BottomToolBarMarginListener implements af.b_2 {
    private final BottomToolBar toolBar;

    BottomToolBarMarginListener(BottomToolBar bottomToolBar) {
        this.toolBar = bottomToolBar;
    }

    @Override
    public final void a(af animator) {
        // The result of m() is negated, e.g. 120 gives bottomMargin -120; m() must return an
        // Integer here.
        this.toolBar.layoutParams.bottomMargin = -((Integer) animator.m()).intValue();
        this.toolBar.setLayoutParams(this.toolBar.layoutParams);
    }
}
