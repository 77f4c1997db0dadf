/*
 * Cancel button handler for the long-press menu: it reaches the PictureDialog through the
 * long-click listener that built it and dismisses that dialog's longPressDialog.
 */
package com.solvitro.groupon.ui;

import android.view.View;

/**
 * 长按图片弹出的LongPressDialog的取消按钮
 * 
 */
final class CancelPictureListener implements android.view.View.OnClickListener {

	final PictureLongClickListener longClickListener;

	CancelPictureListener(PictureLongClickListener dialog) {
		longClickListener = dialog;
	}

	@Override
	public final void onClick(View v) {
		longClickListener.pictureDialog.longPressDialog.dismiss();
	}
}
