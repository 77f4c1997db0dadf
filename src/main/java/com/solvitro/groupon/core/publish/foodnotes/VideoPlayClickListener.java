/*
 * Plays a local video on tap by asking the fragment's video controller to play the file at
 * videoPath, with a VideoPlaybackCallback that reads these fields to toggle the play button and
 * cover and to start the TextureVideoView.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;
import android.widget.ImageView;

import com.solvitro.groupon.core.discover.ItemVideo.TextureVideoView;

import java.io.File;

final class VideoPlayClickListener implements View.OnClickListener {
    final FoodNotesFragment fragment;
    final ImageView playButton;
    final ImageView coverView;
    final TextureVideoView videoView;
    final String videoPath;

    VideoPlayClickListener(FoodNotesFragment fragment, ImageView playView, ImageView coverView, TextureVideoView textureVideoView, String videoPath) {
        this.fragment = fragment;
        this.playButton = playView;
        this.coverView = coverView;
        this.videoView = textureVideoView;
        this.videoPath = videoPath;
    }

    @Override
    public final void onClick(View view) {
        // setListener must return the controller for the chained playFile call; each tap sets a
        // fresh callback.
        fragment.videoController.setListener(new VideoPlaybackCallback(this)).playFile(new File(videoPath));
    }
}
