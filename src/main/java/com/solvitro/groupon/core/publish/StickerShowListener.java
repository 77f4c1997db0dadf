package com.solvitro.groupon.core.publish;

import android.view.View;

import android.animation.Animator;

/**
 * Counterpart of StickerHideListener. Only onAnimationStart and onAnimationEnd act.
 */
final class StickerShowListener implements Animator.AnimatorListener {
    final MenuCheckListener listener;

    StickerShowListener(MenuCheckListener menuCheckListener) {
        this.listener = menuCheckListener;
    }

    @Override
    public final void onAnimationStart(Animator writermanual) {
        // The panel is made visible and the menu hidden at the moment onAnimationStart is called.
        this.listener.fragment.mStickerContainer.setVisibility(View.VISIBLE);
        this.listener.fragment.mMenuGroup.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationEnd(Animator writermanual) {
        // Group 0 is opened by default each time the panel is shown.
        this.listener.fragment.showStickerGroup(0);
    }

    @Override
    public final void onAnimationCancel(Animator writermanual) {
    }

    @Override
    public final void onAnimationRepeat(Animator writermanual) {
    }
}
