/*
 * Leaves the splash screen for MainActivity in the same three steps: start the activity, apply the
 * splash transition, finish the splash.
 */
package com.solvitro.groupon.core.common;

import com.solvitro.customer.R;

final class SplashToMainRunnable implements Runnable {
    final SplashActivity activity;

    SplashToMainRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.start(this.activity);
        this.activity.overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
        this.activity.finish();
    }
}
