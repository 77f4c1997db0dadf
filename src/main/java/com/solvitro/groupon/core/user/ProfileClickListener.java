/*
 * Passes a debounced click and its view to UserFragment.onClick, which is shared with the avatar
 * and header listeners and must branch on the view it gets.
 */
package com.solvitro.groupon.core.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ProfileClickListener extends DebouncingOnClickListener {
    final UserFragment$$ViewBinder binder;
    final UserFragment             fragment;

    ProfileClickListener(UserFragment$$ViewBinder viewBinder, UserFragment userFragment) {
        this.binder = viewBinder;
        this.fragment = userFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
