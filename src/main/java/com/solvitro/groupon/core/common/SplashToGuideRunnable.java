/*
 * Leaves the splash screen for the guide: it starts GuideActivity, applies the splash in/out
 * transition, then finishes the splash activity so it leaves the back stack.
 */
package com.solvitro.groupon.core.common;

import com.solvitro.customer.R;

final class SplashToGuideRunnable implements Runnable {
    final SplashActivity activity;

    SplashToGuideRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GuideActivity.start(this.activity);
        this.activity.overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
        this.activity.finish();
    }
}
