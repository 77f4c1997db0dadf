/*
 * Runs the activity's share action when the bound view is clicked. Butter Knife's debouncing base
 * class filters rapid repeat clicks, and the clicked view itself is ignored.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShareClickListener extends DebouncingOnClickListener {
    final MerchantOldThemeActivity$$ViewBinder binder;
    final MerchantOldThemeActivity activity;

    ShareClickListener(MerchantOldThemeActivity$$ViewBinder viewBinder, MerchantOldThemeActivity activity) {
        this.binder = viewBinder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View p0) {
        activity.share();
    }
}
