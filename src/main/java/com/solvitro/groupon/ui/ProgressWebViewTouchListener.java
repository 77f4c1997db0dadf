/*
 * Touch handler that asks the ProgressWebView for focus on each touch and returns false, so the
 * event is not consumed and normal touch handling still runs.
 */
package com.solvitro.groupon.ui;

import android.view.MotionEvent;
import android.view.View;

final class ProgressWebViewTouchListener implements View.OnTouchListener {
    private final ProgressWebView webView;

    ProgressWebViewTouchListener(ProgressWebView progressWebView) {
        this.webView = progressWebView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.webView.requestFocus();
        return false;
    }
}
