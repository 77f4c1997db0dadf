/*
 * Forwards clicks to the theme header holder's own onClick, passing the clicked view through
 * unchanged; the butterknife base class drops rapid repeat clicks before doClick runs.
 */
package com.solvitro.groupon.core.merchant.theme;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ThemeHeaderHolderFirstClickListener extends DebouncingOnClickListener {
    final ThemeActivity.ThemeHeaderHolder holder;
    final ThemeActivity$ThemeHeaderHolder$$ViewBinder binder;

    ThemeHeaderHolderFirstClickListener(ThemeActivity$ThemeHeaderHolder$$ViewBinder binder,
                                   ThemeActivity.ThemeHeaderHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override public void doClick(View view) {
        holder.onClick(view);
    }
}
