/*
 * Close button handler for the video player: calls notifyPrepared on the VideoCacheManager
 * singleton, then finishes VideoPlayActivity.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import com.solvitro.groupon.core.discover.ItemVideo.VideoCacheManager;

final class VideoPlayCloseListener implements View.OnClickListener {
  final VideoPlayActivity activity;

  VideoPlayCloseListener(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    VideoCacheManager.getInstance().notifyPrepared();
    this.activity.finish();
  }
}
