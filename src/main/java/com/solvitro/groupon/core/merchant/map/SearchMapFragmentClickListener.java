/*
 * Debounced click listener created by SearchMapShopFragment$$ViewBinder. DebouncingOnClickListener
 * drops rapid repeat taps, and each click that gets through calls the fragment's no-argument
 * onClick.
 */
package com.solvitro.groupon.core.merchant.map;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchMapFragmentClickListener extends DebouncingOnClickListener {
    final SearchMapShopFragment$$ViewBinder binder;
    final SearchMapShopFragment fragment;

    SearchMapFragmentClickListener(SearchMapShopFragment$$ViewBinder binder, SearchMapShopFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View p) {
        this.fragment.onClick();
    }
}
