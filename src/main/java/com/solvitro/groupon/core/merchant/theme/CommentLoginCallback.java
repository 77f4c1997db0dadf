/*
 * Login handle that reaches the theme activity through its parent CommentClickListener and shows
 * the comment dialog when cancel is invoked.
 */
package com.solvitro.groupon.core.merchant.theme;

import com.solvitro.groupon.core.user.login.CountdownHandle;

final class CommentLoginCallback implements CountdownHandle {
    final CommentClickListener parent;

    CommentLoginCallback(CommentClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void cancel() {
        parent.activity.commentDialog.show();
    }
}
