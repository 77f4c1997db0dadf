/*
 * Writes warnings and errors to the Android log, all under one fixed tag so every message of the
 * app can be filtered together.
 */
package com.solvitro.groupon.common.util;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public final class Logger {
    private static final String TAG = "groupon";

    private Logger() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
