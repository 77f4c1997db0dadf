/*
 * Serves as the callback that MainLoginClickListener hands to LoginActivity. When cancel is
 * called, it opens the publish dialog, but only while the activity's resumable flag is set.
 */
package com.solvitro.groupon.core.common;

import com.solvitro.groupon.core.user.login.CountdownHandle;

final class MainLoginCallback implements CountdownHandle {
    final MainLoginClickListener outer;

    MainLoginCallback(MainLoginClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void cancel() {
        if (this.outer.activity.resumable) {
            this.outer.activity.showPublishDialog();
        }
    }
}
