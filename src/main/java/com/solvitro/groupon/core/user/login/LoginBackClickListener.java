/*
 * Click handler built by the LoginFragment view binder that passes a tap to the fragment's goBack.
 * DebouncingOnClickListener filters rapid repeat taps before doClick runs.
 */
package com.solvitro.groupon.core.user.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LoginBackClickListener extends DebouncingOnClickListener {
    final LoginFragment$$ViewBinder fragment$$ViewBinder;
    final LoginFragment fragment;

    LoginBackClickListener(LoginFragment$$ViewBinder fragment$$ViewBinder, LoginFragment loginFragment) {
        this.fragment$$ViewBinder = fragment$$ViewBinder;
        this.fragment = loginFragment;
    }

    @Override
    public final void doClick(View v) {
        this.fragment.goBack();
    }
}
