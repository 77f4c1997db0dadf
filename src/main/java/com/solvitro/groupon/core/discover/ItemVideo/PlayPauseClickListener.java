/*
 * Handles clicks that, only while the video is playing and the play button is GONE, show the pause
 * icon and toggle pendingPlay, fading the button one way or the other.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.view.View;

import com.solvitro.customer.R;

final class PlayPauseClickListener implements View.OnClickListener {

    final VideoPlayView videoPlayer;

    PlayPauseClickListener(VideoPlayView videoplayer1) {
        this.videoPlayer = videoplayer1;
    }

    @Override
    public final void onClick(View v) {
        // 8 is View.GONE. Clicks made while paused, while stopped or while the button is showing
        // do nothing here.
        if (this.videoPlayer.videoView.isPlaying() && this.videoPlayer.playButton.getVisibility() == 8) {
            this.videoPlayer.playButton.setBackgroundResource(R.drawable.icon_video_pause);
            if (this.videoPlayer.pendingPlay) {
                this.videoPlayer.fadePlayButton(false);
                this.videoPlayer.pendingPlay = false;
            } else {
                this.videoPlayer.fadePlayButton(true);
                this.videoPlayer.pendingPlay = true;
                // Removing any queued 1001 before posting a new one leaves a single pending hide,
                // so repeated clicks restart the 1.5 s countdown instead of stacking hides.
                if (videoPlayer.handler.hasMessages(1001)) {
                    videoPlayer.handler.removeMessages(1001);
                }
                videoPlayer.handler.sendEmptyMessageDelayed(1001, 1500L);
            }
        }
    }
}
