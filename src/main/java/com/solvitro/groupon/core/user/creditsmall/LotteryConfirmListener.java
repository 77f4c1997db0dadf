/*
 * Handles the confirm button of a lottery result dialog, choosing the action by comparing its
 * index with the fragment's codes. shortPointsCode turns drawing off and resets the indicator.
 * drawErrorCode sends an "index_eventsource" event with code 265 and finishes the activity. The
 * dialog is dismissed in every case, including any other index.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.app.Dialog;
import android.view.View;

import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventBus;

final class LotteryConfirmListener implements View.OnClickListener {
	final LotteryFragment fragment;
	final int index;
	final Dialog dialog;

	LotteryConfirmListener(final LotteryFragment fragment, final int index, final Dialog dialog) {
		this.fragment = fragment;
		this.index = index;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View arg0) {
		if (index == fragment.shortPointsCode){
			fragment.canDraw = false;
			fragment.initIndicator();
		} else if (index == fragment.drawErrorCode) {
			final EventData e = new EventData("index_eventsource", 265, "0");
			EventBus.getInstance().dispatchEvent(e);
			fragment.getActivity().finish();
		}
		dialog.dismiss();
	}
}
