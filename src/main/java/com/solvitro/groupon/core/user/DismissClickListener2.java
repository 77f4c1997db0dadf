/*
 * Closes the given AnimatedDialog when clicked and takes no other action. onClick never touches
 * the stored fragment.
 */
package com.solvitro.groupon.core.user;

import android.view.View;

import com.solvitro.groupon.ui.AnimatedDialog;

final class DismissClickListener2 implements View.OnClickListener {
	final UserDetailFragment fragment;
	final AnimatedDialog dialog;

	DismissClickListener2(UserDetailFragment fragment,
			AnimatedDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
