/*
 * Starts video publishing from the discover video screen unless PublishDialog.isPublishing is set,
 * in which case a short toast asks the user to wait. Otherwise it opens the video picker with a
 * "type" extra of FROM_DISCOVER_VIDEO as the entry source, then records a tracking label.
 */
package com.solvitro.groupon.core.discover;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.core.publish.Video.VideoPickActivity;
import com.solvitro.groupon.core.publish.ui.PublishDialog;
import com.solvitro.groupon.core.publish.util.EntrySource;

final class DiscoverVideoPublishClickListener implements View.OnClickListener {
  final NewDiscoverVideoFragment fragment;

  DiscoverVideoPublishClickListener(NewDiscoverVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    if (PublishDialog.isPublishing) {
      Toast.makeText(fragment.getActivity(), "正在发布中，请稍后", Toast.LENGTH_SHORT).show();
    } else {
      Intent intent = new Intent(fragment.getActivity(), VideoPickActivity.class);
      intent.putExtra("type", EntrySource.FROM_DISCOVER_VIDEO);
      fragment.getActivity().startActivity(intent);
      UserActionTracker.getInstance().trackAction("立即参与");
    }
  }
}
