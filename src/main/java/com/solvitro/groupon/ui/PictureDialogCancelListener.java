/*
 * Tap handler for the picture: if the long-press menu exists and is showing, it cancels only that
 * menu; otherwise it cancels the main picture dialog.
 */
package com.solvitro.groupon.ui;

import android.view.View;

final class PictureDialogCancelListener implements android.view.View.OnClickListener {

	final PictureDialog pictureDialog;

	PictureDialogCancelListener(PictureDialog dialog) {
		pictureDialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// 隐藏LongPressDialog
		if (pictureDialog.longPressDialog != null && pictureDialog.longPressDialog.isShowing()) {
			pictureDialog.longPressDialog.cancel();
		} else {
			pictureDialog.mainDialog.cancel();
		}
	}
}
