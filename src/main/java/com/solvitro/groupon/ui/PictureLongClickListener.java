/*
 * On each long press, builds a new bottom menu dialog and stores it as the PictureDialog's
 * longPressDialog so the other listeners can close it, then wires the menu's save and cancel
 * entries.
 */
package com.solvitro.groupon.ui;

import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solvitro.customer.R;

final class PictureLongClickListener implements android.view.View.OnLongClickListener {

	final PictureDialog pictureDialog;

	PictureLongClickListener(PictureDialog dialog) {
		pictureDialog = dialog;
	}

	@Override
	public final boolean onLongClick(View v) {

		pictureDialog.longPressDialog = new AlertDialog.Builder(pictureDialog.context, R.style.dialog)
				.create();
		// Shown before setContentView so the custom view replaces the layout AlertDialog installs
		// on show.
		pictureDialog.longPressDialog.show();
		// 设置出现在底部的Dialog
		View shareView = LayoutInflater.from(pictureDialog.context).inflate(R.layout.dialog_for_picture, null);
		pictureDialog.longPressDialog.setContentView(shareView);
		Window window = pictureDialog.longPressDialog.getWindow();
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		WindowManager.LayoutParams attr = window.getAttributes();
		attr.width = WindowManager.LayoutParams.MATCH_PARENT;
		attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// No dimming, so the picture stays fully visible behind the menu.
		attr.dimAmount = 0.0f;
		window.setAttributes(attr);
		pictureDialog.longPressDialog.setCanceledOnTouchOutside(true);
		shareView.findViewById(R.id.tv_dialog_for_picture_save).setOnClickListener(
				new SavePictureListener(this));
		shareView.findViewById(R.id.tv_dialog_for_picture_cancel).setOnClickListener(
				new CancelPictureListener(this));
		// Returning true consumes the long press, so lifting the finger does not also fire the
		// click listener on the same view.
		return true;
	}
}
