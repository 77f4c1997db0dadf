/*
 * A WebView that queues InformationWebViewHeightUpdater on the UI thread when it is built, and on
 * each scroll, when a listener is set, computes how far the bottom of the visible area is from the
 * end of the scaled content.
 */
package com.solvitro.groupon.core.information;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.solvitro.groupon.common.util.DensityUtil;

public class InformationWebView extends WebView {
    public interface ScrollListener {
        void onReachedBottom();
    }

    public InformationWebView(Context context) {
        this(context, null);
    }

    public InformationWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InformationWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // post runs the updater later on the UI thread, after construction has finished.
        post(new InformationWebViewHeightUpdater(this));
    }

    private ScrollListener listener;
    int scrollThreshold;

    private void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            final int currentPageBottom = getHeight() + getScrollY();
            // distance from the bottom of the visible page to the end of the content, less a 50dp margin
            int distanceToBottom =
                (int) ((getContentHeight() * getScale()) - currentPageBottom - DensityUtil.dpToPx(getContext(), 50));

            // A negative distance is clamped to 0 only when the view is no taller than
            // scrollThreshold.
            if (getHeight() <= scrollThreshold && distanceToBottom < 0) distanceToBottom = 0;
        }
    }
}
