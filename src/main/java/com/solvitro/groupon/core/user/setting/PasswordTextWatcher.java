/*
 * Text watcher for the three password fields that re-reads all of them after every edit and
 * enables the submit button once each field holds at least six characters.
 */
package com.solvitro.groupon.core.user.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.solvitro.customer.R;

final class PasswordTextWatcher implements TextWatcher {

    final ModifyLoginPasswordFragment fragment;

    PasswordTextWatcher(ModifyLoginPasswordFragment modifyLoginPasswordFragment) {
        fragment = modifyLoginPasswordFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // All three fields are read on each change, so one watcher can serve every field.
        String origin = fragment.originalPasswordBar.editText.getText().toString();
        String newPassword = fragment.newPasswordBar.editText.getText().toString();
        String confirmPassword = fragment.confirmPasswordBar.editText.getText().toString();

        // Checks run in order original, new, confirm; the first field under six characters ends
        // the test, e.g. "abc12" (five) fails.
        if (origin == null || origin.length() < 6) {
            fragment.submitButton.setBackgroundResource(R.drawable.selector_setting_logout_button);
        } else {
            if (newPassword == null || newPassword.length() < 6) {
                fragment.submitButton.setBackgroundResource(R.drawable.selector_setting_logout_button);
            } else {
                if (confirmPassword == null || confirmPassword.length() < 6) {
                    fragment.submitButton.setBackgroundResource(R.drawable.selector_setting_logout_button);
                } else {
                    fragment.submitButton.setBackgroundResource(R.drawable.selector_setting_logout_button);
                    // The button is enabled only in this branch, when all three have six or more
                    // characters.
                    fragment.submitButton.setEnabled(true);
                }
            }
        }

    }
}
