/*
 * Timer task that only posts message 1 to the fragment's handler, so stopRecording runs on the
 * handler's thread and not on the timer thread.
 */
package com.solvitro.groupon.core.publish.Video;

import java.util.TimerTask;

final class ShootTickTask extends TimerTask {
    final ShootFragment fragment;

    ShootTickTask(ShootFragment shootFragment) {
        this.fragment = shootFragment;
    }

    @Override
    public final void run() {
        this.fragment.handler.sendEmptyMessage(1);
    }
}
