/*
 * Reacts to the video controller's callbacks for one play request: onStart hides the play button
 * and cover, onComplete points the video view at the listener's videoPath and starts it, and
 * onPrepared stops playback and shows both views again.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;

import com.solvitro.groupon.core.discover.ItemVideo.VideoCacheManager;

final class VideoPlaybackCallback implements VideoCacheManager.DownloadListener {
    final VideoPlayClickListener parent;

    VideoPlaybackCallback(VideoPlayClickListener videoPlayClickListener) {
        this.parent = videoPlayClickListener;
    }

    @Override
    public final void onComplete(String path) {
        // The path argument is not used; the listener's videoPath is loaded instead.
        this.parent.videoView.setVideoPath(this.parent.videoPath);
        this.parent.videoView.start();
    }

    @Override
    public final void onPrepared() {
        this.parent.videoView.stop();
        this.parent.playButton.setVisibility(View.VISIBLE);
        this.parent.coverView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStart() {
        this.parent.playButton.setVisibility(View.GONE);
        this.parent.coverView.setVisibility(View.GONE);
    }

    @Override
    public final void onProgress(int i, int i2) {
    }
}
