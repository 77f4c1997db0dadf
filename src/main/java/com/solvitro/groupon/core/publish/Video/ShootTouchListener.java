/*
 * Drives recording from touches on the shoot button. A press starts recording once the preview is
 * ready, a release stops it, and dragging off the button stops it early. The listener shares
 * recordStartTime, keepVideo, the two timers and recordProgress with ShootFragment, and
 * ProgressTickTask reads the same recordProgress.
 */
package com.solvitro.groupon.core.publish.Video;

import android.view.MotionEvent;
import android.view.View;

import com.solvitro.customer.R;

final class ShootTouchListener implements View.OnTouchListener {
    /**
     * Raw screen coordinates of the latest down or move event.
     */
    public int lastY;
    public int lastX;
    final ShootFragment fragment;

    ShootTouchListener(ShootFragment shootFragment) {
        this.fragment = shootFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = 0;
        // Actions 0, 1 and 2 are MotionEvent's ACTION_DOWN, ACTION_UP and ACTION_MOVE; any other
        // action falls through and returns true.
        switch (motionEvent.getAction()) {
            case 0:
                // The press time is the base for the duration test on release.
                this.fragment.recordStartTime = System.currentTimeMillis();
                this.fragment.keepVideo = true;
                this.lastX = (int) motionEvent.getRawX();
                this.lastY = (int) motionEvent.getRawY();
                this.fragment.shoot_video.setBackgroundResource(R.drawable.shape_shoot_video_pressed);
                if (this.fragment.previewStarted) {
                    this.fragment.startRecording();
                    break;
                }
                break;
            case 1:
                long currentTimeMillis = System.currentTimeMillis();
                // limitTimer is cancelled on every release, so it must already be set before the
                // first release.
                this.fragment.limitTimer.cancel();
                // Recordings of five seconds or less are discarded
                if (currentTimeMillis - this.fragment.recordStartTime <= 5000) {
                    this.fragment.keepVideo = false;
                    this.fragment.progressBar.setProgress(0.0f);
                    this.fragment.recordProgress = 0.0f;
                    if (this.fragment.progressTimer != null) {
                        this.fragment.progressTimer.cancel();
                    }
                } else if (currentTimeMillis - this.fragment.recordStartTime == 15000L) {
                    this.fragment.stopRecording();
                }
                // stopRecording runs on every release, after keepVideo has been set: a 3000 ms
                // hold reaches it with keepVideo false, and a 7000 ms hold reaches it with
                // keepVideo true.
                this.fragment.stopRecording();
                break;
            case 2:
                int rawX = (int) motionEvent.getRawX();
                int rawY = (int) motionEvent.getRawY();
                this.lastX = rawX;
                this.lastY = rawY;
                // Only Y is shifted into the layout's frame. With a relativeLayout top of 800 and
                // a raw Y of 900, rawY becomes 100 and is tested against the button's top and
                // bottom, while raw X is compared to its left and right unchanged.
                rawY = this.lastY - this.fragment.relativeLayout.getTop();
                if (this.lastX >= this.fragment.shoot_video.getLeft() && this.lastX <= this.fragment.shoot_video.getRight() && rawY <= this.fragment.shoot_video.getBottom() && rawY >= this.fragment.shoot_video.getTop()) {
                    i = 1;
                }
                // Moving off the shoot button stops the recording
                if (i == 0) {
                    this.fragment.stopRecording();
                    // Returning false reports this event as not consumed.
                    return false;
                }
                break;
        }
        // Returning true consumes the event, which keeps the rest of the gesture coming to this
        // listener.
        return true;
    }
}
