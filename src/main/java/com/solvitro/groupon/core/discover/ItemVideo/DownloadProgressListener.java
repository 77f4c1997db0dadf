/*
 * Turns a 0-to-360 integer animation into progress calls for a file already on disk, then reports
 * completion with that file's path.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.animation.ValueAnimator;

final class DownloadProgressListener implements ValueAnimator.AnimatorUpdateListener {

    final VideoCacheManager owner;
    final VideoCacheManager.DownloadListener listener;
    final String url;

    DownloadProgressListener(VideoCacheManager cacheManager, VideoCacheManager.DownloadListener download, String s) {
        this.owner = cacheManager;
        this.listener = download;
        this.url = s;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Max is fixed at 360, so the animated value is already in degrees for the progress ring.
        listener.onProgress(360, (Integer) animator.getAnimatedValue());
        if ((Integer) animator.getAnimatedValue() == 360) {
            // Completion goes to the manager's listener as read on this frame, not to the captured
            // one, so a listener swapped in through setListener during the 200 ms run receives it.
            owner.listener.onComplete(url);
        }
    }
}
