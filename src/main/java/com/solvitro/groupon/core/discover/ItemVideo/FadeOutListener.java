package com.solvitro.groupon.core.discover.ItemVideo;

import android.animation.ValueAnimator;

final class FadeOutListener implements ValueAnimator.AnimatorUpdateListener {

    final VideoPlayView videoPlayer;

    FadeOutListener(VideoPlayView videoplayer1) {
        this.videoPlayer = videoplayer1;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator1) {
        videoPlayer.playButton.setAlpha(1.0F - valueanimator1.getAnimatedFraction());
        // Values below 0.5 also feed setScaleX and setScaleY. At exactly 1.0 the button becomes GONE,
        // the controls are marked hidden, and the scales return to 1.
        if (valueanimator1.getAnimatedFraction() < 0.5) {
            videoPlayer.playButton.setScaleX(1.0F + valueanimator1.getAnimatedFraction());
            videoPlayer.playButton.setScaleY(1.0F + valueanimator1.getAnimatedFraction());
        }
        if (valueanimator1.getAnimatedFraction() == 1.0F) {
            videoPlayer.playButton.setVisibility(8);
            videoPlayer.controlsVisible = false;
            videoPlayer.playButton.setScaleX(1.0F);
            videoPlayer.playButton.setScaleY(1.0F);
        }
    }
}
