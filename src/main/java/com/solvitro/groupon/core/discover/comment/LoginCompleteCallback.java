package com.solvitro.groupon.core.discover.comment;

import com.solvitro.groupon.core.user.login.CountdownHandle;

/**
 * Callback that the reply bar hands to the login screen; when it is called, it shows the
 * fragment's comment dialog.
 */
final class LoginCompleteCallback implements CountdownHandle {
  final ReplyBarListener replyListener;

  LoginCompleteCallback(ReplyBarListener replyListener) {
    this.replyListener = replyListener;
  }

  @Override public void cancel() {
    replyListener.fragment.commentDialog.show();
  }
}
