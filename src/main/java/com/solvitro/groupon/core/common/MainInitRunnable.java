/*
 * Defers MainActivity's push setup: when run, it calls initPush on the captured activity.
 */
package com.solvitro.groupon.core.common;

final class MainInitRunnable implements Runnable {
    final MainActivity activity;

    MainInitRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.initPush();
    }
}
