/*
 * Reacts to TextureVideoView playback start and stop on behalf of a VideoPlayView. Its play and
 * pause members do nothing, and isPaused and canResume always return false.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.view.View;

import com.solvitro.customer.R;

final class PlaybackStateListener implements TextureVideoView.PlaybackControl {

    final VideoPlayView videoPlayer;

    PlaybackStateListener(VideoPlayView videoplayer1) {
        this.videoPlayer = videoplayer1;
    }

    @Override
    public final void onStart() {
        // The seek bar's max is set to getDuration, so positions and seekTo values share the same
        // unit.
        videoPlayer.seekBar.setMax(this.videoPlayer.videoView.getDuration());
    }

    @Override
    public final void onStop() {
        // On stop, the first-frame cover is restored at full alpha, the play icon returns and
        // pendingPlay is set; any listener is then told that visibility is off.
        videoPlayer.firstFrameView.setAlpha(1.0F);
        videoPlayer.firstFrameView.setVisibility(View.VISIBLE);
        videoPlayer.playButton.setBackgroundResource(R.drawable.icon_video_play);
        videoPlayer.fadePlayButton(true);
        videoPlayer.pendingPlay = true;
        if (videoPlayer.listener != null) {
            videoPlayer.listener.onVisibilityChanged(false);
        }
    }

    @Override
    public final void play() {

    }

    @Override
    public final void pause() {

    }

    @Override
    public final boolean isPaused() {
        return false;
    }

    @Override
    public final boolean canResume() {
        return false;
    }
}
