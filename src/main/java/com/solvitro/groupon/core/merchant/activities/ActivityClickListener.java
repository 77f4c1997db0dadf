/*
 * Passes each click on a bound view through Butter Knife's debouncing base class to the activity's
 * onClick, along with the clicked view. The binder reference is kept but not read here.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ActivityClickListener extends DebouncingOnClickListener {
    final MerchantOldThemeActivity$$ViewBinder binder;
    final MerchantOldThemeActivity activity;

    ActivityClickListener(final MerchantOldThemeActivity$$ViewBinder viewBinder, MerchantOldThemeActivity activity) {
        this.binder = viewBinder;
        this.activity = activity;
    }

    @Override
    public final void doClick(final View p0) {
        activity.onClick(p0);
    }
}
