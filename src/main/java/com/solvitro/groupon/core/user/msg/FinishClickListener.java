/*
 * Closes the given activity when the clicked view is tapped, and holds no other state.
 */
package com.solvitro.groupon.core.user.msg;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
  final MessageCenterActivity activity;

  FinishClickListener(MessageCenterActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    activity.finish();
  }
}
