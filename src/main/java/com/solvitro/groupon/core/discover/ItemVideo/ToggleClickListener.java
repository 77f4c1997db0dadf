/*
 * Handles a tap on the video as play, pause or restart, depending on the view's state. Every tap
 * first cancels the pending 1001 hide and marks the controls visible, so the delayed hide doesn't
 * fade the button meanwhile.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.view.View;

import com.solvitro.customer.R;

final class ToggleClickListener implements View.OnClickListener {

    final VideoPlayView videoPlayer;

    ToggleClickListener(VideoPlayView videoplayer1) {
        this.videoPlayer = videoplayer1;
    }

    @Override
    public final void onClick(View v) {
        this.videoPlayer.handler.removeMessages(1001);
        this.videoPlayer.controlsVisible = true;
        // Paused is tested before playing. A paused video resumes, the play button fades, and
        // autoPlay and pendingPlay are cleared.
        if (this.videoPlayer.videoView.isPaused()) {
            this.videoPlayer.resumePlayback();
            this.videoPlayer.autoPlay = false;
            this.videoPlayer.fadePlayButton(false);
            this.videoPlayer.pendingPlay = false;
        } else {
            if (this.videoPlayer.videoView.isPlaying()) {
                this.videoPlayer.pausePlayback();
                this.videoPlayer.playButton.setBackgroundResource(R.drawable.icon_video_play);
                this.videoPlayer.autoPlay = true;
            } else {
                // When the video is neither paused nor playing, a positive duration leads to a
                // seek back to 0 and a visibility notice. A duration of 0 or less fades the
                // controls and starts an async load instead.
                if (this.videoPlayer.videoView.getDurationSeconds() > 0) {
                    this.videoPlayer.seekTo(0);
                    if (this.videoPlayer.listener != null) {
                        this.videoPlayer.listener.onVisibilityChanged(true);
                    }
                } else {
                    this.videoPlayer.fadeControls();
                    this.videoPlayer.loadVideoAsync();
                }
                // Set in both restart branches so the first positive position runs
                // fadeFirstFrame.
                this.videoPlayer.startOnLoad = true;
            }
        }
    }
}
