/*
 * Debounced click handler that calls the search activity's delete method; it keeps the view binder
 * beside the activity, and the clicked view itself is ignored.
 */
package com.solvitro.groupon.core.merchant.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DeleteClickListener extends DebouncingOnClickListener {
    final NewMerchantSearchActivity$$ViewBinder binder;
    final NewMerchantSearchActivity activity;

    DeleteClickListener(NewMerchantSearchActivity$$ViewBinder binder, NewMerchantSearchActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.delete();
    }
}
