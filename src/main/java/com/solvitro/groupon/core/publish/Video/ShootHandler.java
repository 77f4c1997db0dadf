/*
 * Receives message 1, which ShootTickTask sends from its timer thread, and calls stopRecording on
 * the thread whose Looper this handler was created on; other message codes are ignored.
 */
package com.solvitro.groupon.core.publish.Video;

import android.os.Handler;
import android.os.Message;

final class ShootHandler extends Handler {
    final ShootFragment fragment;

    ShootHandler(ShootFragment shootFragment) {
        this.fragment = shootFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            this.fragment.stopRecording();
        }
    }
}
