/*
 * Runnable that calls setRefreshing(true) on field d of the activity's mThemeRecyclerview when it
 * runs.
 */
package com.solvitro.groupon.core.merchant.theme;

final class RefreshRunnable implements Runnable {
    final ThemeActivity activity;

    RefreshRunnable(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.mThemeRecyclerview.d.setRefreshing(true);
    }
}
