/*
 * Handler on which message 0 smooth-scrolls the fragment's scroll view down by half the screen
 * height less 75dp; other messages are ignored.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.os.Handler;
import android.os.Message;

import com.solvitro.groupon.common.util.DensityUtil;

final class ScrollHandler extends Handler {
    final FoodNotesFragment fragment;

    ScrollHandler(FoodNotesFragment fragment) {

        // The no-argument Handler constructor binds to the current thread's Looper, so this must
        // be created on a thread that has one.
        super();

        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        if (msg.what == 0) {
            fragment.scrollView.smoothScrollTo(fragment.scrollView.getScrollX(), fragment.scrollView.getScrollY() + (fragment.screenHeight / 2) - DensityUtil.dip2px(fragment.getActivity(), 75.0f));
        }
    }
}
