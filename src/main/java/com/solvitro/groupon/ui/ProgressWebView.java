/*
 * WebView with a horizontal ProgressBar, dpToPx(2) pixels tall, laid over its top edge. Every
 * constructor runs initView, which turns on wide viewport, JavaScript and database storage, adds
 * the bar, and installs the touch and download listeners and ChromeClient. ChromeClient sends each
 * progress change to setProgress and asks the user before granting a page geolocation. setProgress
 * hides the bar at 100 or while progress display is off, and otherwise shows the value.
 */
package com.solvitro.groupon.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DensityUtil;

/**
 * 自定义的带进度条WebView
 * 
 */
public class ProgressWebView extends WebView {

	// 加载页面的进度条
	private ProgressBar progressBar;
	/**
	 * When false, setProgress only hides the bar and ignores the value.
	 */
	private boolean progressEnabled = true;

	private LoadFinishListener listener;
	Context context;

	public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ProgressWebView(Context context) {
		super(context, null);
		initView(context);
	}

	private void setListener(LoadFinishListener listener) {
		this.listener = listener;
	}

	private void initView(Context context) {
		this.context = context;

		// 设置一些辅助选项
		WebSettings settings = getSettings();
		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);
		getSettings().setDatabaseEnabled(true);

		// 进度条
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.ic_common_submit_bg_pressed));
		// WebView lays out children by AbsoluteLayout rules, so these params pin the bar at x 0, y
		// 0, full width.
		AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(2.0F), 0, 0);
		progressBar.setLayoutParams(lp);
		addView(progressBar);

		setOnTouchListener(new ProgressWebViewTouchListener(this));

		setWebChromeClient(new ChromeClient());

		setDownloadListener(new ProgressWebViewDownloadListener(this));

	}

	private void setProgressEnabled(boolean enabled) {
		this.progressEnabled = enabled;
	}

	public final class ChromeClient extends WebChromeClient {

		@Override
		public final void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}

		@Override
		public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// Each answer calls invoke with retain false, so the choice is not kept beyond this
			// request.
			new AlertDialog.Builder(getContext())
					.setMessage(origin + " 请求获取您的位置信息")
					.setPositiveButton("允许", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, true, false);
						}
					})
					.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, false, false);
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						// Cancelling the dialog, such as with back, answers as a refusal so the
						// page still gets a reply.
						@Override
						public void onCancel(DialogInterface dialog) {
							callback.invoke(origin, false, false);
						}
					})
					.show();
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		@Override
		public final void onProgressChanged(WebView view, int newProgress) {
			// Routes every progress value from 0 to 100 to the outer view's bar.
			setProgress(newProgress);
			super.onProgressChanged(view, newProgress);
		}
	}

	public final void setProgress(int newProgress) {
		if (!progressEnabled) {
			if (progressBar.getVisibility() == View.VISIBLE) {
				progressBar.setVisibility(View.GONE);
			}
			return;
		}
		// At 100 the bar is hidden and keeps its last value.
		if (newProgress == 100) {
			progressBar.setVisibility(View.GONE);
		} else {
			// Any value below 100 shows the bar again, so a new load after a finished one brings
			// it back.
			if (progressBar.getVisibility() == View.GONE) {
				progressBar.setVisibility(View.VISIBLE);
			}
			progressBar.setProgress(newProgress);
		}
	}

	public interface LoadFinishListener {
		void onLoadFinish();
	}
}
