/*
 * Runnable that captures a TextureVideoView, a MediaPlayer and buffer and rate values when built.
 * Run checks the view's current controlListener, so a listener set or cleared after posting is the
 * one it sees.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.media.MediaPlayer;

final class PlayerRateRunnable implements Runnable {

    final TextureVideoView videoView;
    final MediaPlayer player;
    final int buffer;
    final int rate;

    PlayerRateRunnable(TextureVideoView textureVideoView, MediaPlayer mediaplayer1,
                       int i, int j) {
        this.videoView = textureVideoView;
        this.player = mediaplayer1;
        this.buffer = i;
        this.rate = j;
    }

    @Override
    public final void run() {
        if (videoView.controlListener != null) {
            // The listener is read but nothing is forwarded.
            TextureVideoView.PlaybackControl playbackcontrol = videoView.controlListener;
        }
    }
}
