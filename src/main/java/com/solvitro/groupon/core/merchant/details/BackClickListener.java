/*
 * Forwards a click on a bound view to MerchantDetailFragment.back(). As a Butter Knife
 * DebouncingOnClickListener, a click that arrives right after another one is dropped before
 * doClick runs.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener extends DebouncingOnClickListener {
    final MerchantDetailFragment$$ViewBinder binder;
    final MerchantDetailFragment fragment;

    BackClickListener(MerchantDetailFragment$$ViewBinder merchantDetailFragment$$ViewBinder, MerchantDetailFragment merchantDetailFragment) {
        super();
        this.binder = merchantDetailFragment$$ViewBinder;
        this.fragment = merchantDetailFragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.back();
    }
}
