package com.solvitro.groupon.core.discover.ItemVideo;

import android.view.View;

import com.d.a.af;
import com.d.c.a_2;

final class ControlsFadeInListener implements af.b_2 {

    final VideoPlayView videoPlayer;

    ControlsFadeInListener(VideoPlayView videoplayer1) {
        this.videoPlayer = videoplayer1;
    }

    @Override
    public final void a(af valueanimator1) {
        // The two views receive complementary values that sum to 1. The frame becomes GONE only
        // when the value is exactly 1.0.
        if (videoPlayer.seekBar.getVisibility() == View.GONE) {
            videoPlayer.seekBar.setVisibility(View.VISIBLE);
        }
        a_2.a(videoPlayer.seekBar, valueanimator1.o());
        a_2.a(videoPlayer.firstFrameView, 1.0F - valueanimator1.o());
        if (valueanimator1.o() == 1.0F) {
            videoPlayer.firstFrameView.setVisibility(View.GONE);
        }
    }
}
