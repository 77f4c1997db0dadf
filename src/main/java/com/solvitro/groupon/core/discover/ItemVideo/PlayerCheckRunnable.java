/*
 * Runnable tied to one TextureVideoView. When run, it reads that view's controlListener and
 * mediaPlayer at that moment, and only if a control listener is set.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.media.MediaPlayer;

final class PlayerCheckRunnable implements Runnable {

    final TextureVideoView videoView;

    PlayerCheckRunnable(TextureVideoView textureVideoView) {
        this.videoView = textureVideoView;
    }

    @Override
    public final void run() {
        if (videoView.controlListener != null) {
            // The listener and player are read but nothing is forwarded.
            TextureVideoView.PlaybackControl playbackcontrol = videoView.controlListener;
            MediaPlayer player = videoView.mediaPlayer;
        }
    }
}
