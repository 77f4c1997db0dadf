/*
 * Closes the sign-in detail screen on click by finishing the SigninDetailActivity it was built
 * with.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.view.View;

/**
 * 关闭Activity监听器
 */
final class CloseActivityListener implements View.OnClickListener {
    final SigninDetailActivity activity;

    CloseActivityListener(final SigninDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View arg0) {
        activity.finish();
    }
}
