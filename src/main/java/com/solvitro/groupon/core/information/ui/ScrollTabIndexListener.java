/*
 * Once an animator ends, copies the index captured at construction into both selectedIndex and
 * lastSelected of the ScrollTab, so the tab's selection changes after the animation instead of
 * when it starts.
 */
package com.solvitro.groupon.core.information.ui;

import android.animation.Animator;

/**
 * Only onAnimationEnd does anything; the other three are left empty.
 */
final class ScrollTabIndexListener implements Animator.AnimatorListener {
    final ScrollTab tab;
    final int index;

    ScrollTabIndexListener(ScrollTab tab, int index) {
        this.tab = tab;
        this.index = index;
    }

    @Override
    public final void onAnimationStart(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        tab.selectedIndex = this.index;
        tab.lastSelected = this.index;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }
}
