/*
 * Keeps the login button disabled until the watched input holds at least six characters, and swaps
 * its background to match each time the text changes.
 */
package com.solvitro.groupon.core.user.login;

import com.solvitro.customer.R;
import com.solvitro.groupon.ui.CustomInputBar;

final class LoginByPhoneInputListener implements CustomInputBar.InputChangeListener {
    final LoginByPhoneFragment fragment;

    LoginByPhoneInputListener(LoginByPhoneFragment loginByPhoneFragment) {
        this.fragment = loginByPhoneFragment;
    }

    @Override
    public final boolean onInputChanged(CharSequence charSequence) {
        // For example, 5 characters gives ic_not_input_identify and a disabled button, while 6 or
        // more gives selector_register and an enabled one.
        if(charSequence.length() < 6) {
            this.fragment.loginButton.setBackgroundResource(R.drawable.ic_not_input_identify);
            this.fragment.loginButton.setEnabled(false);
        } else {
            this.fragment.loginButton.setBackgroundResource(R.drawable.selector_register);
            this.fragment.loginButton.setEnabled(true);
        }
        return false;
    }
}
