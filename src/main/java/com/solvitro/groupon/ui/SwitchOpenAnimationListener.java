/*
 * Finishes the switch's open animation. When the animation ends, it clears the thumb's animation,
 * moves content to the right, sets the open background and thumb images, and then notifies through
 * SwitchView.notifyStateChanged; start and repeat do nothing.
 */
package com.solvitro.groupon.ui;

import android.view.Gravity;
import android.view.animation.Animation;

import com.solvitro.customer.R;

final class SwitchOpenAnimationListener implements Animation.AnimationListener {
    private final SwitchView switchView;

    SwitchOpenAnimationListener(SwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.switchView.thumb.clearAnimation();
        this.switchView.setGravity(Gravity.RIGHT);
        this.switchView.setBackgroundResource(R.drawable.switch_button_background_open);
        this.switchView.thumb.setImageResource(R.drawable.switch_button_mask_open);
        // Notification is the last step, so the open images are already in place when
        // notifyStateChanged runs.
        SwitchView.notifyStateChanged(this.switchView);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
