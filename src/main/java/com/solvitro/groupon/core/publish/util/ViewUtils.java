/*
 * Bit-flag constants with a membership test, and a builder for a short toast showing an inflated
 * layout centered on screen.
 */
package com.solvitro.groupon.core.publish.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

public final class ViewUtils {
    public static final int FLAG_SMALL = 1 << 1;

    public static final int FLAG_MEDIUM = 1 << 2;

    public static final int FLAG_LARGE = 1 << 3;

    /**
     * MODE_ constants share the values 2, 4 and 8 with the FLAG_ constants, so either set works
     * with hasFlag.
     */
    public static final int MODE_SMALL = 1 << 1;

    public static final int MODE_MEDIUM = 1 << 2;

    public static final int MODE_LARGE = 1 << 3;

    /**
     * True only when every bit of flag is set in mode: hasFlag(6, FLAG_MEDIUM) is true since 6 & 4
     * = 4, while FLAG_LARGE gives false; a flag of 0 always gives true.
     */
    public static boolean hasFlag(int mode, int flag) {
        return (mode & flag) == flag;
    }

    /**
     * The toast is returned unshown; the caller must call show().
     */
    private static Toast makeCenteredToast(Context context, int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
