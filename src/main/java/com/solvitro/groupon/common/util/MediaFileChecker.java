package com.solvitro.groupon.common.util;

import android.content.SharedPreferences;

import com.solvitro.groupon.base.ZzApp;

/**
 * Flags and values the app keeps between runs (hint shown, sticker version, ...), in the app's
 * common preferences.
 */
public final class MediaFileChecker {
    private MediaFileChecker() {
    }

    private static SharedPreferences prefs() {
        return ZzApp.getInstance().getSharedPreferences(ZzApp.PREFERENCE_NAME, 0);
    }

    /** A flag that is set until cleared, e.g. a one-time hint not shown yet. */
    public static boolean getBoolean(String key) {
        return getBoolean(key, true);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** 0 when never stored. */
    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** "" when never stored. */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
