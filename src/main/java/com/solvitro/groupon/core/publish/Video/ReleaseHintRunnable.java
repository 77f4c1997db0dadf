/*
 * Sets the fragment's textView to a fixed hint string when run; because it changes a view, it must
 * run on the UI thread.
 */
package com.solvitro.groupon.core.publish.Video;

final class ReleaseHintRunnable implements Runnable {
    final ShootFragment fragment;

    ReleaseHintRunnable(ShootFragment shootFragment) {
        this.fragment = shootFragment;
    }

    @Override
    public final void run() {
        this.fragment.textView.setText("松手取消拍摄");
    }
}
