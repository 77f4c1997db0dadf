/*
 * Forwards a debounced click from the view bound by LoginFragment$$ViewBinder to the fragment's
 * weixinLogin method.
 */
package com.solvitro.groupon.core.user.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class WeixinLoginClickListener extends DebouncingOnClickListener {
    final LoginFragment$$ViewBinder binder;
    final LoginFragment fragment;

    WeixinLoginClickListener(LoginFragment$$ViewBinder loginFragment_ViewBinder, LoginFragment loginFragment) {
        this.binder = loginFragment_ViewBinder;
        this.fragment = loginFragment;
    }

    @Override
    public final void doClick(View view) {
        // DebouncingOnClickListener calls doClick only for clicks that pass its debounce, so rapid
        // repeat taps do not start weixinLogin twice.
        this.fragment.weixinLogin();
    }
}
