/*
 * Handles the bottom bar's fallback action. With a session, it shows the comment dialog at once.
 * Without one, it shows a login notice and opens the login screen with a callback that shows the
 * dialog afterwards.
 */
package com.solvitro.groupon.core.discover.comment;

import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.ui.BottomToolBar;

final class ReplyBarListener implements BottomToolBar.FallbackListener {
  final NewCommentFragment fragment;

  ReplyBarListener(NewCommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onAction() {
    // Without a session the user logs in first and gets the dialog afterwards.
    if (!DeviceConfig.getInstance(ZzApp.getAppContext()).hasSession()) {
      Toast.makeText(fragment.getActivity(), R.string.user_login_notification, Toast.LENGTH_SHORT).show();
      // The callback keeps this listener so that it can later reach the fragment's dialog.
      LoginActivity.launch(fragment.getActivity(), new LoginCompleteCallback(this));
    } else {
      fragment.commentDialog.show();
    }
  }
}
