/*
 * Click handler that opens the video activity from the fragment's activity and records a fixed
 * tracking label for the video entry.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import com.solvitro.groupon.base.UserActionTracker;

final class DiscoverVideoEntryClickListener implements View.OnClickListener {
  final NewDiscoverFragment fragment;

  DiscoverVideoEntryClickListener(NewDiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View v) {
    NewDiscoverVideoActivity.start(fragment.getActivity());
    UserActionTracker.getInstance().trackAction("视频");
  }
}
