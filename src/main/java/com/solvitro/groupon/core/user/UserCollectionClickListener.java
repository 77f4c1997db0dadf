/*
 * Triggers UserFragment.onUserCollection on a debounced click; rapid repeat taps that arrive
 * before the re-enable is posted are swallowed by the base class rather than reaching the
 * fragment.
 */
package com.solvitro.groupon.core.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UserCollectionClickListener extends DebouncingOnClickListener {
    final UserFragment$$ViewBinder binder;
    final UserFragment             fragment;

    UserCollectionClickListener(UserFragment$$ViewBinder viewBinder, UserFragment userFragment) {
        this.binder = viewBinder;
        this.fragment = userFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onUserCollection();
    }
}
