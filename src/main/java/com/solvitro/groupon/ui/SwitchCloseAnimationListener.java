/*
 * Finishes the switch's close animation. When the animation ends, it clears the thumb's animation,
 * moves content to the left, notifies through SwitchView.notifyStateChanged, and sets the closed
 * background and thumb images; start and repeat do nothing.
 */
package com.solvitro.groupon.ui;

import android.view.Gravity;
import android.view.animation.Animation;

import com.solvitro.customer.R;

final class SwitchCloseAnimationListener implements Animation.AnimationListener {
    private final SwitchView switchView;

    SwitchCloseAnimationListener(SwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.switchView.thumb.clearAnimation();
        this.switchView.setGravity(Gravity.LEFT);
        // Here notification comes before the closed drawables are set, while
        // SwitchOpenAnimationListener notifies only after setting its images.
        SwitchView.notifyStateChanged(this.switchView);
        this.switchView.setBackgroundResource(R.drawable.switch_button_background_close);
        this.switchView.thumb.setImageResource(R.drawable.switch_button_mask_close);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
