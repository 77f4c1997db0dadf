package com.solvitro.groupon.core.discover;

import android.view.View;

final class VideoPlayCloseListener implements View.OnClickListener {
  final VideoPlayActivity activity;

  VideoPlayCloseListener(VideoPlayActivity activity) {
    this.activity = activity;
  }

  /**
   * The player is released before finish so it does not outlive the screen.
   */
  @Override public final void onClick(View view) {
    VideoPlayActivity.releasePlayer();
    this.activity.finish();
  }
}
