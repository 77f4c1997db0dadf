package com.solvitro.groupon.core.publish;

import android.view.View;
import android.widget.RadioButton;

import com.solvitro.customer.R;
import com.d.a.a_2;

/**
 * Only callback b acts. It returns the screen from the sticker panel to the menu.
 */
final class StickerHideListener implements a_2.a_3 {
    final PublishFilterFragment fragment;

    StickerHideListener(PublishFilterFragment fragmentx) {
        this.fragment = fragmentx;
    }

    @Override
    public final void a(a_2 writermanual) {
    }

    @Override
    public final void b(a_2 writermanual) {
        // This undoes StickerShowListener: the container is hidden, tab_1 is rechecked, and the
        // menu is shown.
        this.fragment.mStickerContainer.setVisibility(View.GONE);
        ((RadioButton)this.fragment.mMenuGroup.findViewById(R.id.tab_1)).setChecked(true);
        this.fragment.mMenuGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public final void c(a_2 writermanual) {
    }

    @Override
    public final void d(a_2 writermanual) {
    }
}
