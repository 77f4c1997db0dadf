/*
 * Sets the play button's alpha from each animation frame's fraction and keeps the button's
 * visibility in step with that alpha.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.animation.ValueAnimator;
import android.view.View;

final class FadeInListener implements ValueAnimator.AnimatorUpdateListener {

    final VideoPlayView videoPlayer;

    FadeInListener(VideoPlayView videoplayer1) {
        this.videoPlayer = videoplayer1;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator1) {
        videoPlayer.playButton.setAlpha(valueanimator1.getAnimatedFraction());
        // Any fraction above 0 makes the button visible. A fraction of exactly 0 removes it from
        // layout and clears controlsVisible.
        if (valueanimator1.getAnimatedFraction() > 0.0F) {
            if (videoPlayer.playButton.getVisibility() == View.GONE) {
                videoPlayer.playButton.setVisibility(View.VISIBLE);
            }
        } else {
            videoPlayer.playButton.setVisibility(View.GONE);
            videoPlayer.controlsVisible = false;
        }
    }
}
