package com.solvitro.groupon.core.discover.ui;

import android.view.View;

/**
 * Click listener for a screen title: a click on the title scrolls the screen's list to the top.
 */
public final class TitleClickListener implements View.OnClickListener {

    /**
     * Scrolls the owner's list or page back to its top.
     */
    public interface ScrollToTopCallback {
        void onScrollToTop();
    }

    private ScrollToTopCallback listener;

    public final void setListener(ScrollToTopCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            listener.onScrollToTop();
        }
    }
}
