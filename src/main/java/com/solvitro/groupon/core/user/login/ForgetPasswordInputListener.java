/*
 * Listens to a ForgetPasswordFragment input bar and, on each text change, gives the fragment's
 * submit button its active background and enables it.
 */
package com.solvitro.groupon.core.user.login;

import com.solvitro.customer.R;
import com.solvitro.groupon.ui.CustomInputBar;

final class ForgetPasswordInputListener implements CustomInputBar.InputChangeListener {
	/**
	 * The fragment's submitButton must already be bound by the time text changes arrive.
	 */
	final ForgetPasswordFragment fragment;

	ForgetPasswordInputListener(ForgetPasswordFragment paramForgetPasswordFragment) {
		this.fragment = paramForgetPasswordFragment;
	}

	@Override
	public final boolean onInputChanged(CharSequence paramCharSequence) {
		if (paramCharSequence.length() >= 0) {
			this.fragment.submitButton.setBackgroundResource(R.drawable.selector_setting_logout_button);
			this.fragment.submitButton.setEnabled(true);
			return false;
		}
		return false;
	}
 
}
