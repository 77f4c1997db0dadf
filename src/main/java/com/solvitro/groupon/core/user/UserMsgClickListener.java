/*
 * Routes a debounced click to UserFragment.onUserMsg, ignoring which view was clicked; the binder
 * and fragment are fixed at construction and never reassigned.
 */
package com.solvitro.groupon.core.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UserMsgClickListener extends DebouncingOnClickListener {
    final UserFragment$$ViewBinder binder;
    final UserFragment             fragment;

    UserMsgClickListener(UserFragment$$ViewBinder viewBinder, UserFragment userFragment) {
        this.binder = viewBinder;
        this.fragment = userFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onUserMsg();
    }
}
