/*
 * Runnable that captures a TextureVideoView, a MediaPlayer and width and height values when built.
 * Run checks the view's current controlListener, so a listener set or cleared after posting is the
 * one it sees.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.media.MediaPlayer;

final class PlayerPositionRunnable implements Runnable {

    final TextureVideoView videoView;
    final MediaPlayer player;
    final int width;
    final int height;

    PlayerPositionRunnable(TextureVideoView textureVideoView,
                           MediaPlayer mp, int width, int height) {
        this.videoView = textureVideoView;
        this.player = mp;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        if (videoView.controlListener != null) {
            // The listener is read but nothing is forwarded.
            TextureVideoView.PlaybackControl playbackcontrol = videoView.controlListener;
        }
    }
}
