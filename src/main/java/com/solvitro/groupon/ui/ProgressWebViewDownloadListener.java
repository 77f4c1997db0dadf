/*
 * Turns a download that the web view starts into a view intent for its URL, so another app on the
 * device gets the file instead of the page.
 */
package com.solvitro.groupon.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link of the page to the browser.
 */
final class ProgressWebViewDownloadListener implements DownloadListener {
    private final ProgressWebView webView;

    ProgressWebViewDownloadListener(ProgressWebView progressWebView) {
        this.webView = progressWebView;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets startActivity work even when the view's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.webView.context.startActivity(intent);
    }
}
