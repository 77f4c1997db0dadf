/*
 * Login callback that reopens the comment dialog of the activity, reached through the
 * CommentButtonListener that created it, whenever its cancel() is called.
 */
package com.solvitro.groupon.core.information;

import com.solvitro.groupon.core.user.login.CountdownHandle;

final class PostLoginCommentCallback implements CountdownHandle {
   final CommentButtonListener parent;

   PostLoginCommentCallback(CommentButtonListener commentButtonListener) {
      this.parent = commentButtonListener;
   }

   @Override
   public final void cancel() {
      this.parent.activity.commentDialog.show();
   }
}
