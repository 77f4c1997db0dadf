package com.solvitro.groupon.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.solvitro.groupon.base.ZzApp;

import java.io.File;

/**
 * Screen size and dp to px conversion. The screen size starts from the system display metrics, so
 * it is usable before any screen calls init; init refreshes it from an activity's display.
 */
public final class DensityUtil {
    /** Display width in px. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    /** Display height in px. */
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    private static float density = Resources.getSystem().getDisplayMetrics().density;

    private DensityUtil() {
    }

    public static void init(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }

    /** dp to px, rounded to the nearest pixel. */
    public static int dp(double dp) {
        return (int) (dp * density + 0.5);
    }

    public static int dp2px(double dp) {
        return dp(dp);
    }

    public static int dpToPx(double dp) {
        return dp(dp);
    }

    public static int dipToPx(double dp) {
        return dp(dp);
    }

    public static int dip2px(double dp) {
        return dp(dp);
    }

    /** dp to px by the density truncated to a whole number, e.g. 2.75 counts as 2. */
    public static int dip2pxByDensity(double dp) {
        return (int) (dp * (int) density);
    }

    /** dp to px with the given context's density. */
    public static int dip2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int dp2px(Context context, double dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, double dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, double dp) {
        return dip2px(context, dp);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Status bar height in px, 0 when the system declares none. */
    public static int getStatusBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Height of one shop gallery picture: 180dp. */
    public static int getGalleryHeight(Context context) {
        return dip2px(context, 180);
    }

    /** Directory of downloaded files (the start page picture), without a trailing slash. */
    public static String getCacheDir() {
        File dir = new File(ZzApp.getInstance().getCacheDir(), "files");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Deletes every file below getCacheDir(). */
    public static void clearFileCache() {
        deleteChildren(new File(getCacheDir()));
    }

    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            file.delete();
        }
    }
}
