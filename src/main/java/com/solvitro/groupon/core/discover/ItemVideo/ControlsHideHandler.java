/*
 * Acts on message 1001, the code PlayPauseClickListener posts with a 1.5 s delay, by fading the
 * play button; other codes are ignored.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ControlsHideHandler extends Handler {

    final VideoPlayView videoPlayer;

    ControlsHideHandler(VideoPlayView videoplayer1) {
        this.videoPlayer = videoplayer1;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                // Skipped while controlsVisible is true or the button isn't visible, so a stale
                // message doesn't run the fade again.
                if (!videoPlayer.controlsVisible && videoPlayer.playButton.getVisibility() == View.VISIBLE) {
                    videoPlayer.fadePlayButton(false);
                }
                break;
        }
    }
}
