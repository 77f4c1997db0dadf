// Stand-in for the AMap 2D map SDK's marker image (a map service that can't be had here).
package com.amap.api.maps2d.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A bitmap, or a drawable resource drawn into one the first time a map needs it. */
public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resId;

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.resId = 0;
    }

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public Bitmap getBitmap(Context context) {
        if (bitmap == null) {
            Drawable d = context.getResources().getDrawable(resId, context.getTheme());
            int fallback = Math.round(32 * context.getResources().getDisplayMetrics().density);
            int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : fallback;
            int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : fallback;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, w, h);
            d.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
