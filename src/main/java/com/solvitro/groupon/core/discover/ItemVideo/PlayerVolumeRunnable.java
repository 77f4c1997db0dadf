/*
 * Runnable that captures a TextureVideoView, a MediaPlayer and a volume value when built. Run
 * checks the view's current controlListener, so a listener set after posting is the one it sees.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.media.MediaPlayer;

final class PlayerVolumeRunnable implements Runnable {

    final TextureVideoView videoView;
    final MediaPlayer player;
    final int volume;

    PlayerVolumeRunnable(TextureVideoView textureVideoView, MediaPlayer mediaplayer1, int volume) {
        this.videoView = textureVideoView;
        this.player = mediaplayer1;
        this.volume = volume;
    }

    @Override
    public final void run() {
        if (videoView.controlListener != null) {
            // The listener is read but nothing is forwarded.
            TextureVideoView.PlaybackControl playbackcontrol = videoView.controlListener;
        }
    }
}
