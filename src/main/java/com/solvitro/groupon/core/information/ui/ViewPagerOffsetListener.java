/*
 * Forwards each Integer frame of a ValueAnimator to ViewPagerBehavior.updateHeader, along with the
 * CoordinatorLayout and child View fixed at construction, so the behavior can move its header step
 * by step.
 */
package com.solvitro.groupon.core.information.ui;

import android.animation.ValueAnimator;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

final class ViewPagerOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    final ViewPagerBehavior behavior;
    final CoordinatorLayout layout;
    final View view;

    ViewPagerOffsetListener(ViewPagerBehavior behavior, CoordinatorLayout layout, View view) {
        this.behavior = behavior;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animatorUpdate) {
        // The cast requires an int-valued animator, such as one built with ofInt.
        int updatedOffset = (Integer) animatorUpdate.getAnimatedValue();
        this.behavior.updateHeader(this.layout, this.view, updatedOffset);
    }
}
