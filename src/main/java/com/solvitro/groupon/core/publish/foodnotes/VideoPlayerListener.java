/*
 * Position listener for the video view that reacts only to onStart, showing the play button and
 * cover; onStop and onPosition do nothing.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;
import android.widget.ImageView;

import com.solvitro.groupon.core.discover.ItemVideo.TextureVideoView;

final class VideoPlayerListener implements TextureVideoView.PositionListener {
    final FoodNotesFragment fragment;
    final ImageView playButton;
    final ImageView coverView;

    VideoPlayerListener(FoodNotesFragment fragment, ImageView playView, ImageView coverView) {
        this.fragment = fragment;
        this.playButton = playView;
        this.coverView = coverView;
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onPosition(int i) {
    }

    /**
     * VideoPlaybackCallback.onStart hides these same two views, so which of the two runs last
     * decides what is visible.
     */
    @Override
    public final void onStart() {
        this.playButton.setVisibility(View.VISIBLE);
        this.coverView.setVisibility(View.VISIBLE);
    }
}
