/*
 * Posted as a Runnable so that the TextureVideoView's controlListener receives onStart on whatever
 * thread runs it. The listener is read at run time and skipped when it is null.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.media.MediaPlayer;

final class ListenerStartRunnable implements Runnable {

    final TextureVideoView videoView;
    final MediaPlayer player;

    ListenerStartRunnable(TextureVideoView textureVideoView, MediaPlayer mediaplayer1) {
        this.videoView = textureVideoView;
        this.player = mediaplayer1;
    }

    @Override
    public final void run() {
        if (videoView.controlListener != null) {
            videoView.controlListener.onStart();
        }
    }
}
