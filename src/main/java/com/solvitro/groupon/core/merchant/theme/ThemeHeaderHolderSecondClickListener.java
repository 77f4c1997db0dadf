/*
 * Same forwarding as the first header listener: the clicked view goes to
 * ThemeHeaderHolder.onClick, so any distinction between the two bound views rests on the view
 * argument alone.
 */
package com.solvitro.groupon.core.merchant.theme;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ThemeHeaderHolderSecondClickListener extends DebouncingOnClickListener {
    final ThemeActivity.ThemeHeaderHolder holder;
    final ThemeActivity$ThemeHeaderHolder$$ViewBinder binder;

    ThemeHeaderHolderSecondClickListener(ThemeActivity$ThemeHeaderHolder$$ViewBinder binder,
                                   ThemeActivity.ThemeHeaderHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override public void doClick(View view) {
        holder.onClick(view);
    }
}
