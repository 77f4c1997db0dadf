/*
 * Wires three views in LoginFragment's layout to click listeners that receive this binder and the
 * target fragment. The text given with each lookup names the method that view is for.
 */
package com.solvitro.groupon.core.user.login;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView throws with that text when the id is absent, so all three
        // views must exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.tv_new_login_back, "method 'goBack'");
        view.setOnClickListener(new LoginBackClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_to_phone_login, "method 'toPhoneLogin'");
        view.setOnClickListener(new LoginPhoneClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.rl_new_login_weixin, "method 'weixinLogin'");
        view.setOnClickListener(new WeixinLoginClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
    }
}
