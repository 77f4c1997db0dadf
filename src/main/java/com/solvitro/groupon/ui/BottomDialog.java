/*
 * Wraps an AlertDialog whose window sits at the bottom of the screen, full width and as tall as
 * its content, using the dialog_animator window animation. show must create the dialog before
 * either content setter is called, because both setters do nothing while dialog is null. Each
 * setter then reapplies the window settings and attaches a ShareCancelListener built with this
 * object.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solvitro.customer.R;

/**
 * 支持在屏幕底部显示的自定义Dialog
 * 
 * 
 */
public final class BottomDialog {

	private Context context = null;
	private AlertDialog dialog = null;

	// 在构造函数中获取到Context上下文对象
	private BottomDialog(Context context) {
		this.context = context;
	}

	/**
	 * 创建并显示Dialog
	 * 
	 */
	private void show() {
		this.dialog = new AlertDialog.Builder(context).create();
		this.dialog.show();
	};

	/**
	 * 为Dialog设置布局
	 * 
	 * @param layoutResID
	 */
	private void setContentLayout(int layoutResID) {
		if (dialog != null) {
			dialog.setContentView(layoutResID);
			configureWindow();
		}
	}

	/**
	 * 为Dialog设置布局
	 * 
	 * @param view
	 */
	private void setContentView(View view) {
		if (dialog != null) {
			dialog.setContentView(view);
			configureWindow();
		}
	}

	/**
	 * 获取Dialog的window 重新设置属性 如宽高 gravity
	 */
	private void configureWindow() {
		// Reached only after the callers' null check, so dialog is the one created by show.
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams attr = window.getAttributes();
		attr.width = WindowManager.LayoutParams.MATCH_PARENT;
		attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(attr);
		dialog.setOnCancelListener(new ShareCancelListener(this));
		window.setWindowAnimations(R.style.dialog_animator);
	}

}
