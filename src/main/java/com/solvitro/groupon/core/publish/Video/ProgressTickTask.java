/*
 * Timer task that advances the fragment's progress bar by 0.05 on each run; it writes the previous
 * value, so the bar trails recordProgress by one step.
 */
package com.solvitro.groupon.core.publish.Video;

import java.util.TimerTask;

final class ProgressTickTask extends TimerTask {
    final ShootFragment fragment;

    ProgressTickTask(ShootFragment shootFragment) {
        this.fragment = shootFragment;
    }

    @Override
    public final void run() {
        // An exact float match happens when both are 0, for example after the touch listener
        // resets them: one run then sets the bar to 0 and recordProgress to 0.05, and the next
        // sets 0.05 and moves on to 0.10.
        if (this.fragment.recordProgress == this.fragment.progressBar.getProgress()) {
            this.fragment.recordProgress = 0.0f;
        }
        this.fragment.progressBar.setProgress(this.fragment.recordProgress);
        ShootFragment shootFragment = this.fragment;
        shootFragment.recordProgress += 0.05f;
    }
}
