package com.solvitro.groupon.core.publish.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap decoding settings of the publish screens.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Options for decoding a whole photo before it is scaled to the screen: 2 bytes a pixel. */
    public static BitmapFactory.Options createDecodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }
}
