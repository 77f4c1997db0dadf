/*
 * Links seek bar dragging to playback. Touching the thumb pauses the video, and releasing it seeks
 * to the bar's progress.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final VideoPlayView videoPlayer;

    SeekBarListener(VideoPlayView videoplayer1) {
        this.videoPlayer = videoplayer1;
    }

    /**
     * Changes made during a drag are ignored, so playback only moves when the thumb is released.
     */
    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
        this.videoPlayer.pausePlayback();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
        this.videoPlayer.seekTo(seekbar.getProgress());
    }
}
