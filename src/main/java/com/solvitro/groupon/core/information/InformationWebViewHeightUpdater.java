/*
 * Sets the web view's scrollThreshold to its current height plus 50 dp in pixels; for example, a
 * height of 1600 at density 3 gives 1600 + 150 = 1750. getHeight is 0 before layout, so this only
 * gives a useful value once the view has been laid out.
 */
package com.solvitro.groupon.core.information;

import com.solvitro.groupon.common.util.DensityUtil;

final class InformationWebViewHeightUpdater
        implements Runnable {
    final InformationWebView webView;

    InformationWebViewHeightUpdater(InformationWebView paramInformationWebView) {
        this.webView = paramInformationWebView;
    }

    @Override
    public final void run() {
        this.webView.scrollThreshold = (this.webView.getHeight() + DensityUtil.dpToPx(this.webView.getContext(), 50.0F));
    }
}
