/*
 * Static helpers that build and show Android alert, progress and MaterialDialog dialogs. The last
 * progress dialog and the last material dialog shown through these helpers are kept in two static
 * fields, which dismissAll and the showing checks read. Plain alerts and showViewDialog are not
 * tracked, so their owners must close them. Showing a new tracked dialog replaces the field
 * without closing the one before it.
 */
package com.solvitro.groupon.common.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvitro.groupon.common.json.JsonObjectReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class DialogUtil {

	/**
	 * Shared by every caller, so one screen's dismissAll also closes a dialog opened from another
	 * screen.
	 */
	static ProgressDialog progressDialog = null;
	static MaterialDialog materialDialog = null;

    /**
     * Joins the stream's lines with line breaks dropped; an IOException mid-read returns the text
     * read so far, and the stream is closed in every case.
     */
    private static String readStream(final InputStream stream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

        StringBuilder builder = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    /**
     * Non-cancelable, so the single button is the only way to close it.
     */
    private static void showConfirmDialog(final Context context, String title,  final String message, String buttonTitle, final DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setTitle(title);
        builder.setMessage(message);
		builder.setPositiveButton(buttonTitle, listener);
		builder.show();
	}

	private static void showMaterialDialog(final Context context, String title,  final String message, String buttonTitle, boolean isIndeterminate, MaterialDialog.b_2 callback){
		materialDialog = new MaterialDialog.Builder(context)
				.b(message)
				.a(title)
				.c(buttonTitle)
				.a(isIndeterminate)
				.a(callback)
				.b(true).e();


		materialDialog.show();

	}

    /**
     * Returned because it is not stored in a static field; the caller must dismiss it, since it
     * cannot be cancelled with the back button.
     */
    public static Dialog showViewDialog(final Context context, final View view) {
        Dialog dlg = new Dialog(context);
        dlg.setCancelable(false);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(view);
        dlg.show();
        return dlg;
    }

    /**
     * Stored in materialDialog, replacing any dialog held there, so dismissAll can close this
     * loading indicator.
     */
    public static void showMaterialLoading(final Context context, final String message){
        materialDialog = new MaterialDialog.Builder(context).b(message).a(true, 0).d().f();
    }

	public static void showMaterialConfirm(final Context context,final String message,   MaterialDialog.b_2 callback){

		// Stored in materialDialog, replacing any dialog held there, so dismissAll closes it as
		// well.
		materialDialog = new MaterialDialog.Builder(context)
				.b(message)
				.a(callback)
				.c("确定")
                .e("取消")
				.b(true)
				.e();

		materialDialog.show();

	}

	private static void showMaterialOkDialog(final Context context,final String message,   MaterialDialog.b_2 callback){

		materialDialog = new MaterialDialog.Builder(context)
				.b(message)
				.a(callback)
				.c("确定")
				.b(true)
				.e();

		materialDialog.show();

	}

	/**
     * 可以配置标题
     */
    public static void showMessage(final Context context,final String title, final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // A null listener means the OK button only dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    /**
     * 可以配置标题
     */
    private static void showMessageWithButton(final Context context,final String title, final String message,String buttonTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(buttonTitle, null);
        builder.show();
    }


	/**
	 * 简单确认+取消
	 */
	private static void showConfirm(final Context context,final String message, final DialogInterface.OnClickListener listener){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setPositiveButton("确定", listener);
		// The cancel button has no listener, so it only dismisses; the caller's listener runs for
		// the confirm button alone.
		builder.setNegativeButton("取消", null);
		builder.show();
	}


	/**
	 * Non-cancelable; its cancel button goes through ForceDismissListener, and the builder is
	 * returned after the dialog is shown.
	 */
	private static AlertDialog.Builder showCustomViewDialog(final Context context,final String title,  View view,final DialogInterface.OnClickListener listener){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setView(view);
		builder.setPositiveButton("确认", listener);
		builder.setNegativeButton("取消", new ForceDismissListener());
		builder.show();

		return builder;
	}

	private static void doNothing() {
	}

	private static void chmod(String path, String dir) {
		try {
			String cmd = "chmod " + path + " " + dir;
			Runtime.getRuntime().exec(cmd);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The back button can cancel it but a touch outside cannot; cancelling leaves progressDialog
	 * set, and isProgressShowing then reports false.
	 */
	public static void showProgress(final Context context,final CharSequence title, final CharSequence message) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();


	}

	/**
	 * Each field is nulled after its dismiss, so a second call does nothing. Dismiss can throw,
	 * for example when the owning window is already gone; an exception from the progress dialog
	 * skips the material dialog and leaves both fields set.
	 */
	public static void dismissAll() {
		try {
			if(progressDialog != null){
				progressDialog.dismiss();
				progressDialog = null;
			}

			if(materialDialog != null){
				materialDialog.dismiss();
				materialDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isProgressShowing() {
		// Checks isShowing as well, since a progress dialog cancelled by the back button keeps its
		// reference.
		return progressDialog != null && progressDialog.isShowing();
	}

	private static boolean isMaterialShowing() {
		return materialDialog != null && materialDialog.isShowing();
	}

	/**
	 * 需要自己处理编码
	 *
	 */
	@SuppressWarnings("unused")
	private static JsonObjectReader parseParams(String params, String define) {

		// define is a regular expression for String.split; each pair splits at its first "=" and
		// the value is everything after it. Example: "a=1&b=x=y" with "&" yields a:"1" and
		// b:"x=y". A pair without "=" throws, and the exception is printed while the pairs already
		// read remain.
		JsonObjectReader data = new JsonObjectReader();
		try {
			String[] dataArr = params.split(define);

			for (int i = 0; i < dataArr.length; i++) {
				String[] key = dataArr[i].split("=");
				data.put(key[0], dataArr[i].substring(key[0].length() + 1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

}
