/*
 * Forwards a debounced click to the search activity's cancel method; ButterKnife's
 * DebouncingOnClickListener base passes on only the clicks it does not swallow as rapid repeats.
 */
package com.solvitro.groupon.core.merchant.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CancelClickListener extends DebouncingOnClickListener {
    final NewMerchantSearchActivity$$ViewBinder binder;
    final NewMerchantSearchActivity activity;

    CancelClickListener(NewMerchantSearchActivity$$ViewBinder binder, NewMerchantSearchActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View pos) {
        activity.cancel();
    }
}
