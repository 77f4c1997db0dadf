/*
 * Hides one arrow of a TabHorizontalScrollView once an Animation finishes. The view's atStart flag
 * is read at end time, not at start, so its value then decides which arrow goes: the right one if
 * set, the left otherwise.
 */
package com.solvitro.groupon.core.information.ui;

import android.view.View;
import android.view.animation.Animation;

final class TabScrollAnimationListener implements Animation.AnimationListener {
    final TabHorizontalScrollView view;

    TabScrollAnimationListener(TabHorizontalScrollView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.view.atStart) {
            this.view.rightArrow.setVisibility(View.GONE);
        } else {
            this.view.leftArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
