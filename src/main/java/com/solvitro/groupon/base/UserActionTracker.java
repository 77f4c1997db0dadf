package com.solvitro.groupon.base;

import android.util.Log;

/**
 * Records the actions users take (entries tapped, shares, searches), one label each, in the
 * analytics log.
 */
public final class UserActionTracker {
    private static final String TAG = "UserAction";
    private static UserActionTracker instance;

    private UserActionTracker() {
    }

    public static synchronized UserActionTracker getInstance() {
        if (instance == null) {
            instance = new UserActionTracker();
        }
        return instance;
    }

    public void trackAction(String action) {
        Log.i(TAG, action);
    }
}
