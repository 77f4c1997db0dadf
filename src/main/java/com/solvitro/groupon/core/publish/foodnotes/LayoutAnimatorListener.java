/*
 * Moves two views apart or together on each frame of an integer ValueAnimator, using the
 * fragment's lastValue as the previous frame's value, and runs the fragment's pending action when
 * the value reaches 0.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

final class LayoutAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final FoodNotesFragment fragment;
    final RelativeLayout.LayoutParams leftParams;
    final View leftView;
    final RelativeLayout.LayoutParams rightParams;
    final View rightView;

    LayoutAnimatorListener(FoodNotesFragment fragment, RelativeLayout.LayoutParams layoutParams, View view, RelativeLayout.LayoutParams layoutParams2, View view2) {
        this.fragment = fragment;
        this.leftParams = layoutParams;
        this.leftView = view;
        this.rightParams = layoutParams2;
        this.rightView = view2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = Integer.valueOf(((Integer) valueAnimator.getAnimatedValue()).intValue());
        // Only the change since the last frame is applied: if lastValue is 30 and the new value is
        // 20, delta is -10, so the left view moves 10px right and the right view 10px left.
        int delta = intValue - fragment.lastValue;
        leftParams.setMargins(leftView.getLeft() - delta, 0, 0, 0);
        rightParams.setMargins(rightView.getLeft() + delta, 0, 0, 0);
        leftView.setLayoutParams(leftParams);
        rightView.setLayoutParams(rightParams);
        // lastValue must hold the animator's start value before the first frame, or the first
        // delta jumps.
        fragment.lastValue = intValue;
        // The pending action runs on the frame that hits 0, and the flag is cleared afterward so
        // it does not run again.
        if (intValue == 0 && fragment.actionPending) {
            fragment.performPendingAction();
            fragment.actionPending = false;
        }
    }
}
