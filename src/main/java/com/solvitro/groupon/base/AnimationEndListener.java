/*
 * Animation callback that clears the owning activity's visible flag once an animation ends; start
 * and repeat events do nothing.
 */
package com.solvitro.groupon.base;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {

    final BaseActivity activity;

    AnimationEndListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.activity.visible = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
