/*
 * Maps TextureVideoView position events onto the VideoPlayView controls. Start resets the player
 * to its first-frame and play-button state, stop reports visibility to the outer listener, and
 * each position update drives the seek bar and the one-time first-frame fade.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.view.View;

import com.solvitro.customer.R;

final class TextureVideoEventListener implements TextureVideoView.PositionListener {

    final VideoPlayView videoPlayer;

    TextureVideoEventListener(VideoPlayView videoplayer1) {
        this.videoPlayer = videoplayer1;
    }

    @Override
    public final void onStart() {
        // Alpha is reset to 1 before the cover is shown, because the first-frame fade leaves the
        // cover at alpha 0 and GONE.
        videoPlayer.firstFrameView.setAlpha(1.0F);
        videoPlayer.firstFrameView.setVisibility(View.VISIBLE);
        videoPlayer.playButton.setBackgroundResource(R.drawable.icon_video_play);
        videoPlayer.fadePlayButton(true);
        videoPlayer.seekBar.setVisibility(View.GONE);
        videoPlayer.loadingView.setVisibility(View.GONE);
        videoPlayer.pendingPlay = true;
    }

    @Override
    public final void onStop() {
        if (videoPlayer.listener != null) {
            videoPlayer.listener.onVisibilityChanged(true);
        }
    }

    @Override
    public final void onPosition(int i) {
        // The position goes straight into setProgress, so it must be in the same unit as the bar's
        // max.
        videoPlayer.seekBar.setProgress(i);
        // A position of zero does not count. startOnLoad is cleared so that fadeFirstFrame runs
        // only once per load.
        if (i > 0 && videoPlayer.startOnLoad) {
            videoPlayer.fadeFirstFrame(true);
            videoPlayer.startOnLoad = false;
        }
    }
}
