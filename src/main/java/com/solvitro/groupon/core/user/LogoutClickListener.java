/*
 * On click, clears PublishDialog.isPublishing, pending handler messages and the UserCache, then
 * hands the fragment an empty UserInfo. It then sets RESULT_OK, backs out of the screen and sends
 * a "login_eventsource" event with code 4 on the EventBus. The dialog is dismissed last.
 */
package com.solvitro.groupon.core.user;

import android.app.Activity;
import android.view.View;

import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.core.publish.ui.PublishDialog;
import com.solvitro.groupon.db.cache.UserCache;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.ui.AnimatedDialog;

final class LogoutClickListener implements View.OnClickListener {
	final UserDetailFragment fragment;
	final AnimatedDialog dialog;

	LogoutClickListener(UserDetailFragment fragment, AnimatedDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		PublishDialog.isPublishing = false;

		RequestDispatcher.getInstance().handler.removeMessages(1);
		UserCache.getInstance().deleteAll();
		fragment.handleEvent(new UserInfo());
		// The result is set before onBackPressed so it is already in place when the activity
		// finishes and hands it back.
		fragment.getActivity().setResult(Activity.RESULT_OK);
		fragment.getActivity().onBackPressed();
		EventBus.getInstance().dispatchEvent(
				new EventData("login_eventsource", 4, ""));
		com.a.a.a.a_2.a();
		dialog.dismiss();
	}
}
