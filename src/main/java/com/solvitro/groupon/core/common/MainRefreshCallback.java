/*
 * Acts as a login callback for MainActivity: its cancel asks the activity's publish dialog to show
 * if the user is logged in, passing null.
 */
package com.solvitro.groupon.core.common;

import com.solvitro.groupon.core.user.login.CountdownHandle;

final class MainRefreshCallback implements CountdownHandle {
    final MainActivity activity;

    MainRefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {
        this.activity.publishDialog.showIfLoggedIn(null);
    }
}
