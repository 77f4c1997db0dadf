package com.solvitro.groupon.core.discover.ItemVideo;

import com.d.a.af;
import com.d.c.a_2;

final class FadeOutListener implements af.b_2 {

    final VideoPlayView videoPlayer;

    FadeOutListener(VideoPlayView videoplayer1) {
        this.videoPlayer = videoplayer1;
    }

    @Override
    public final void a(af valueanimator1) {
        a_2.a(videoPlayer.playButton, 1.0F - valueanimator1.o());
        // Values below 0.5 also feed b and c. At exactly 1.0 the button becomes GONE, the controls
        // are marked hidden, and b and c return to 1.
        if (valueanimator1.o() < 0.5) {
            a_2.b(videoPlayer.playButton, 1.0F + valueanimator1.o());
            a_2.c(videoPlayer.playButton, 1.0F + valueanimator1.o());
        }
        if (valueanimator1.o() == 1.0F) {
            videoPlayer.playButton.setVisibility(8);
            videoPlayer.controlsVisible = false;
            a_2.b(videoPlayer.playButton, 1.0F);
            a_2.c(videoPlayer.playButton, 1.0F);
        }
    }
}
