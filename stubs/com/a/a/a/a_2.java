// Stand-in for an analytics account tracker (an analytics service that can't be had here): keeps
// and logs the signed-in user id.
package com.a.a.a;

import android.util.Log;

public class a_2 {
    private static String userId;

    /** The user signed in. */
    public static void a(String uid) {
        userId = uid;
        Log.d("Analytics", "sign in " + uid);
    }

    /** The user signed out. */
    public static void a() {
        Log.d("Analytics", "sign out " + userId);
        userId = null;
    }
}
