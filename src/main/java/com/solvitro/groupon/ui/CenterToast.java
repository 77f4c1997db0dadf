/*
 * Builds an ordinary Toast anchored to the top of the screen, centred horizontally and pushed down
 * by DensityUtil.dpToPx(100) pixels; a null context is replaced by DeviceConfig.getAppContext(),
 * so callers without a context can still show one.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.common.util.DensityUtil;

/**
 * 在屏幕顶部水平居中显示的Toast
 * 
 */
public final class CenterToast extends Toast {

	private CenterToast(Context context) {
		super(context);
	}

	public static Toast makeCenterToast(Context context, CharSequence text, int duration) {
		Toast result = Toast.makeText(context == null ? DeviceConfig.getAppContext() : context, text, duration);
		result.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dpToPx(100.0F));
		return result;
	}

}
