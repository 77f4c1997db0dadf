/*
 * Checks where anchor sits in the window and, if its top is below the screen height less 75dp or
 * above the window top, sends message 0 to the fragment's handler.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;

import com.solvitro.groupon.common.util.DensityUtil;

final class ViewVisibilityRunnable implements Runnable {
    final FoodNotesFragment fragment;
    final View anchor;

    ViewVisibilityRunnable(FoodNotesFragment fragment, View view) {
        this.fragment = fragment;
        this.anchor = view;
    }

    @Override
    public void run() {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // For example, with screenHeight 1920 and 75dp converting to 225px, a top of 1800 is past
        // 1695 and sends the message.
        if (location[1] > fragment.screenHeight - DensityUtil.dip2px(fragment.getActivity(), 75.0f) || location[1] < 0) {
            fragment.handler.sendEmptyMessage(0);
        }
    }
}
