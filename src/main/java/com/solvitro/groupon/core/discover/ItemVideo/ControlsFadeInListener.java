/*
 * Drives a cross-fade from the first-frame cover to the seek bar. Each animation frame sets the
 * seek bar's alpha to the animated fraction and the cover's alpha to its complement, so at 0.25
 * they are 0.25 and 0.75.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.animation.ValueAnimator;
import android.view.View;

final class ControlsFadeInListener implements ValueAnimator.AnimatorUpdateListener {

    final VideoPlayView videoPlayer;

    ControlsFadeInListener(VideoPlayView videoplayer1) {
        this.videoPlayer = videoplayer1;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator1) {
        if (videoPlayer.seekBar.getVisibility() == View.GONE) {
            videoPlayer.seekBar.setVisibility(View.VISIBLE);
        }
        videoPlayer.seekBar.setAlpha(valueanimator1.getAnimatedFraction());
        videoPlayer.firstFrameView.setAlpha(1.0F - valueanimator1.getAnimatedFraction());
        // Only a fraction of exactly 1.0 removes the cover from layout. An animation stopped
        // earlier leaves the cover visible at partial alpha.
        if (valueanimator1.getAnimatedFraction() == 1.0F) {
            videoPlayer.firstFrameView.setVisibility(View.GONE);
        }
    }
}
