/*
 * Shows an image in a full-screen AlertDialog and holds the state its listeners share: context,
 * both dialogs, the image address and the file name. A tap on the content area cancels the
 * long-press menu if it is showing, else the main dialog; a long press opens the menu.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solvitro.customer.R;

/**
 * 放大查看图片Dialog
 * 
 *
 */
public final class PictureDialog {

	Context context;
	AlertDialog longPressDialog, mainDialog;
	String imageUrl;// 大图真实地址
	final String fileName;// 图片名称

	private PictureDialog(Context context, String imageUrl) {
		this.context = context;
		this.imageUrl = imageUrl;
		// fileName is the text after the last slash; e.g. a/b/c.jpg gives c.jpg, and a string with
		// no slash is kept whole.
		this.fileName = imageUrl.split("/")[imageUrl.split("/").length - 1];
	}

	/**
	 * 显示图片详情Dialog
	 */
	private void showPictureDialog() {
		mainDialog = new AlertDialog.Builder(context, R.style.dialog).create();
		// Shown first, because AlertDialog installs its own layout when first shown and the custom
		// view must replace it.
		mainDialog.show();
		View pictureView = LayoutInflater.from(context).inflate(R.layout.dialog_picture, null);
		mainDialog.setContentView(pictureView);
		Window window = mainDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.dialog_picture);
		WindowManager.LayoutParams attr = window.getAttributes();
		attr.width = WindowManager.LayoutParams.MATCH_PARENT;
		attr.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(attr);
		pictureView.findViewById(R.id.ll_picture_dialog).setOnClickListener(new PictureDialogCancelListener(this));
		// 长按图片监听
		pictureView.findViewById(R.id.ll_picture_dialog).setOnLongClickListener(new PictureLongClickListener(this));
		// 使用Glide加载图片
		com.bumptech.glide.Glide.with(context).load(imageUrl).into(((ImageView) pictureView.findViewById(R.id.iv_picture_dialog)));
	}

}
