/*
 * Keeps WebCommonActivity's title bar in step with the page: whenever the WebView reports a page
 * title, it replaces the text of commonWebviewTitle.
 */
package com.solvitro.groupon.core.common;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebTitleChromeClient extends WebChromeClient {
    final WebCommonActivity activity;

    WebTitleChromeClient(WebCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.commonWebviewTitle.setText(title);
    }
}
