/*
 * Closes the given lottery dialog on click and changes no state in the fragment.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.app.Dialog;
import android.view.View;

final class LotteryCloseListener implements View.OnClickListener {
	final LotteryFragment fragment;
	final Dialog dialog;

	LotteryCloseListener(final LotteryFragment fragment, final Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View arg0) {
		dialog.dismiss();
	}

}
