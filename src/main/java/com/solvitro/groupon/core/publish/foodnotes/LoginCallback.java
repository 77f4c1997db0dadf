/*
 * cancel() opens the comment dialog of the activity reached through CommentClickListener, which
 * passes this callback to LoginActivity.launch.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import com.solvitro.groupon.core.user.login.CountdownHandle;

final class LoginCallback implements CountdownHandle {

    final CommentClickListener owner;

    LoginCallback(CommentClickListener owner) {
        this.owner = owner;
    }

    public final void cancel() {
        owner.activity.commentDialog.show();
    }
}
