// Stand-in for the Umeng analytics agent (an analytics service that can't be had here): logs the
// screens and pages it is told about.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public class g {
    private static final String TAG = "Analytics";

    /** A screen resumed. */
    public static void b(Context context) {
        Log.d(TAG, "resume " + context.getClass().getName());
    }

    /** A screen paused. */
    public static void a(Context context) {
        Log.d(TAG, "pause " + context.getClass().getName());
    }

    /** A page started. */
    public static void a(String page) {
        Log.d(TAG, "page start " + page);
    }

    /** A page ended. */
    public static void b(String page) {
        Log.d(TAG, "page end " + page);
    }
}
