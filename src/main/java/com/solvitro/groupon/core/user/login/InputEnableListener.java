/*
 * Turns the phone-login submit button on and restyles it each time the input bar text changes.
 */
package com.solvitro.groupon.core.user.login;

import com.solvitro.customer.R;
import com.solvitro.groupon.ui.CustomInputBar;

final class InputEnableListener implements CustomInputBar.InputChangeListener {
    final PhoneLoginFragment fragment;

    InputEnableListener(PhoneLoginFragment phoneLoginFragment) {
        this.fragment = phoneLoginFragment;
    }

    @Override
    public final boolean onInputChanged(CharSequence charSequence) {
        if (charSequence.length() >= 0) {
            this.fragment.submitButton.setBackgroundResource(R.drawable.selector_setting_logout_button);
            this.fragment.submitButton.setEnabled(true);
        }
        // CustomInputBar always gets false back from this listener.
        return false;
    }
}
