/*
 * Forwards a debounced click to UserFragment.share with the clicked view; it is the only
 * single-purpose listener here that hands its view on to the fragment.
 */
package com.solvitro.groupon.core.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShareClickListener extends DebouncingOnClickListener {
    final UserFragment$$ViewBinder binder;
    final UserFragment             fragment;

    ShareClickListener(UserFragment$$ViewBinder viewBinder, UserFragment userFragment) {
        this.binder = viewBinder;
        this.fragment = userFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.share(view);
    }
}
