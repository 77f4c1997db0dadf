/*
 * Negative-button handler for the food notes retry dialog: it clears the shared publish session
 * and sets PublishDialog.isPublishing back to false.
 */
package com.solvitro.groupon.common.util;

import android.content.DialogInterface;

import com.solvitro.groupon.core.publish.PublishSession;
import com.solvitro.groupon.core.publish.ui.PublishDialog;

final class CancelFoodNotesRetryListener implements DialogInterface.OnClickListener {

	public void onClick(DialogInterface dialog, int which) {
		PublishSession.getInstance().clearAll();
		PublishDialog.isPublishing = false;
	}
}
