/*
 * Closes the given lottery dialog on click and does nothing else; the fragment reference is only
 * stored.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.app.Dialog;
import android.view.View;

final class LotteryDismissListener implements View.OnClickListener {
	final LotteryFragment fragment;
	final Dialog dialog;

	LotteryDismissListener(final LotteryFragment fragment, final Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View arg0) {
		dialog.dismiss();
	}

}
