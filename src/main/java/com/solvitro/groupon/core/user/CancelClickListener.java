/*
 * Dismisses the given AnimatedDialog on click. The fragment is kept in a field, but onClick does
 * nothing else with it.
 */
package com.solvitro.groupon.core.user;

import android.view.View;

import com.solvitro.groupon.ui.AnimatedDialog;

final class CancelClickListener implements View.OnClickListener {
	final UserDetailFragment fragment;
	final AnimatedDialog dialog;

	CancelClickListener(UserDetailFragment fragment, AnimatedDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
