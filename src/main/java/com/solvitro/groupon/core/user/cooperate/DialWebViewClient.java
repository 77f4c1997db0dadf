/*
 * WebViewClient for the cooperation page that sends phone links to the system dialer instead of
 * loading them. Page start and finish only defer to the default behavior.
 */
package com.solvitro.groupon.core.user.cooperate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DialWebViewClient extends WebViewClient {
    final CooperateFragmment fragment;

    DialWebViewClient(CooperateFragmment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = false;
        if(url != null && url.indexOf("tel:") >= 0) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.DIAL", uri);
            fragment.startActivity(intent);
            handled = true;
        }

        return handled;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
