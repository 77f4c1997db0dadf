package com.solvitro.groupon.core.discover.ItemVideo;

import android.view.View;

import com.d.a.af;
import com.d.c.a_2;

final class FadeInListener implements af.b_2 {

    final VideoPlayView videoPlayer;

    FadeInListener(VideoPlayView videoplayer1) {
        this.videoPlayer = videoplayer1;
    }

    @Override
    public final void a(af valueanimator1) {
        a_2.a(videoPlayer.playButton, valueanimator1.o());
        // Any value above 0 shows the button. Exactly 0 hides it and clears controlsVisible, so a
        // run ending at 0 leaves it GONE.
        if (valueanimator1.o() > 0.0F) {
            if (videoPlayer.playButton.getVisibility() == View.GONE) {
                videoPlayer.playButton.setVisibility(View.VISIBLE);
            }
        } else {
            videoPlayer.playButton.setVisibility(View.GONE);
            videoPlayer.controlsVisible = false;
        }
    }
}
