package com.solvitro.groupon.core.discover.comment;

import com.solvitro.groupon.core.user.login.CountdownHandle;

/**
 * Passed to LoginActivity when a submit happens without a session. The typed content is not kept
 * here.
 */
final class LoginDismissCallback implements CountdownHandle {
  final CommentSubmitListener parent;

  LoginDismissCallback(CommentSubmitListener parent) {
    this.parent = parent;
  }

  @Override public void cancel() {
    // Nothing is resent after logging in; the user submits again.
  }
}
