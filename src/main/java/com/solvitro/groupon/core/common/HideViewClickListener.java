/*
 * On any click, sets the view captured at construction to GONE, which hides it and frees its
 * layout space.
 */
package com.solvitro.groupon.core.common;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {
    final MainActivity activity;
    final View view;

    HideViewClickListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        this.view.setVisibility(View.GONE);
    }
}
