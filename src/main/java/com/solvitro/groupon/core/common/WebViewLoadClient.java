/*
 * Tracks page loading for WebCommonActivity. It loads followed links in the activity's own
 * WebView, swallows some links, and hides the loading spinner when a page finishes. A load error
 * moves the activity to the FINISHED loading state.
 */
package com.solvitro.groupon.core.common;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvitro.groupon.base.BaseActivity;

final class WebViewLoadClient extends WebViewClient {
    final WebCommonActivity activity;

    WebViewLoadClient(WebCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("zztp://") || url.contains("image") || url.contains(".jpg")) {
            return true;
        }
        // Loading here and returning true keeps the navigation in this WebView.
        activity.mWebView.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // 0 is View.VISIBLE.
        if (activity.mWebLoading.getVisibility() == 0){
            activity.mWebLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        activity.showState(BaseActivity.LoadingState.FINISHED);
    }
}
