package com.solvitro.groupon.core.publish;

import android.view.View;

import com.d.a.a_2;

/**
 * Counterpart of StickerHideListener. Only a and b act.
 */
final class StickerShowListener implements a_2.a_3 {
    final MenuCheckListener listener;

    StickerShowListener(MenuCheckListener menuCheckListener) {
        this.listener = menuCheckListener;
    }

    @Override
    public final void a(a_2 writermanual) {
        // The panel is made visible and the menu hidden at the moment a is called.
        this.listener.fragment.mStickerContainer.setVisibility(View.VISIBLE);
        this.listener.fragment.mMenuGroup.setVisibility(View.GONE);
    }

    @Override
    public final void b(a_2 writermanual) {
        // Group 0 is opened by default each time the panel is shown.
        this.listener.fragment.showStickerGroup(0);
    }

    @Override
    public final void c(a_2 writermanual) {
    }

    @Override
    public final void d(a_2 writermanual) {
    }
}
