/*
 * Connects VideoCacheManager callbacks to a VideoPlayView. It shows the loading ring on start,
 * sets the ring's sweep from progress, hides the ring and plays the local path on completion, and
 * stops playback when the listener is replaced.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.view.View;

final class VideoPlayDownloadListener implements VideoCacheManager.DownloadListener {

    final VideoPlayView videoPlayer;

    VideoPlayDownloadListener(VideoPlayView videoplayer1) {
        this.videoPlayer = videoplayer1;
    }

    @Override
    public final void onStart() {
        videoPlayer.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onProgress(int max, int progress) {
        // The fraction is scaled to 360 degrees, so 5120 of 20480 bytes gives 90. The cached-file
        // animation passes max 360, so its value is used as it is.
        videoPlayer.loadingView.setSweepAngle((int) ((progress / (float) max) * 360F));
    }

    @Override
    public final void onComplete(String url) {
        videoPlayer.loadingView.setVisibility(View.GONE);
        videoPlayer.setVideoPathAndPlay(url);
    }

    @Override
    public final void onPrepared() {
        videoPlayer.videoView.stop();
        if (this.videoPlayer.playButton.getVisibility() == View.GONE) {
            videoPlayer.fadePlayButton(true);
        }
    }
}
