/*
 * Listener for the sticker panel's animation. When the animation ends, it removes
 * mStickerContainer from the layout and shows mMenuGroup again with tab_1 checked.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;
import android.widget.RadioButton;

import com.solvitro.customer.R;
import android.animation.Animator;

/**
 * Only onAnimationEnd acts. It returns the screen from the sticker panel to the menu.
 */
final class StickerHideListener implements Animator.AnimatorListener {
    final PublishFilterFragment fragment;

    StickerHideListener(PublishFilterFragment fragmentx) {
        this.fragment = fragmentx;
    }

    @Override
    public final void onAnimationStart(Animator writermanual) {
    }

    @Override
    public final void onAnimationEnd(Animator writermanual) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled slide still restores
        // the menu.
        this.fragment.mStickerContainer.setVisibility(View.GONE);
        ((RadioButton)this.fragment.mMenuGroup.findViewById(R.id.tab_1)).setChecked(true);
        // Checking tab_1 just above fires the group's checked-change listener before the menu
        // becomes visible.
        this.fragment.mMenuGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator writermanual) {
    }

    @Override
    public final void onAnimationRepeat(Animator writermanual) {
    }
}
