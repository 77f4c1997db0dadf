package com.solvitro.groupon.core.user.userinfo;

import com.solvitro.customer.R;
import com.solvitro.groupon.ui.CustomInputBar;

/**
 * Enables the change-phone fragment's submit button only when the input has at least six characters; the
 * background is the same in both states.
 */
final class ChangeBindPhoneInputListener implements CustomInputBar.InputChangeListener {

    final ChangeBindPhoneFragment fragment;

    ChangeBindPhoneInputListener(ChangeBindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onInputChanged(CharSequence sequence) {
        if (sequence.length() < 6) {
            this.fragment.submitButton.setBackgroundResource(R.drawable.selector_setting_logout_button);
            this.fragment.submitButton.setEnabled(false);
        } else {
            this.fragment.submitButton.setBackgroundResource(R.drawable.selector_setting_logout_button);
            this.fragment.submitButton.setEnabled(true);
        }
        return false;
    }
}
