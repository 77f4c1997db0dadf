/*
 * Sends a debounced click, with its view, to UserFragment.onClick; the avatar and profile
 * listeners call the same method, so the view is what distinguishes them.
 */
package com.solvitro.groupon.core.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HeaderClickListener extends DebouncingOnClickListener {
    final UserFragment$$ViewBinder binder;
    final UserFragment             fragment;

    HeaderClickListener(UserFragment$$ViewBinder viewBinder, UserFragment userFragment) {
        this.binder = viewBinder;
        this.fragment = userFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
