/*
 * Main-thread handler owned by an UpdateChecker; it turns message code 0, the checker's
 * MSG_START_DOWNLOAD value, into a short toast on the checker's current activity and ignores every
 * other code.
 */
package com.solvitro.groupon.common.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * UI handler
 */
final class UpdateHandler extends Handler {
	final UpdateChecker checker;

	UpdateHandler(UpdateChecker checker, Looper looper) {
		super(looper);
		this.checker = checker;
	}

	/**
	 * Shows a toast when a download starts
	 */
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // download started
			Toast.makeText(this.checker.activity, "开始下载",
					Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}
}
