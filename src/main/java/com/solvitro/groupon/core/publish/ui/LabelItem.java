package com.solvitro.groupon.core.publish.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.solvitro.groupon.core.publish.util.LabelUtils;

/**
 * One sticker on a photo: its bitmap drawn at scale around a centre point, in the coordinates of
 * the overlay that shows it.
 */
public class LabelItem {
    public final Bitmap bitmap;
    public float centerX;
    public float centerY;
    public float scale;
    /** Told when the sticker is deleted; may be null. */
    public final LabelUtils.DeleteCallback deleteCallback;

    public LabelItem(Bitmap bitmap, float centerX, float centerY, float scale, LabelUtils.DeleteCallback deleteCallback) {
        this.bitmap = bitmap;
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = scale;
        this.deleteCallback = deleteCallback;
    }

    public final RectF getBounds() {
        float halfWidth = bitmap.getWidth() * scale / 2;
        float halfHeight = bitmap.getHeight() * scale / 2;
        return new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }

    public final boolean contains(float x, float y) {
        return getBounds().contains(x, y);
    }

    public final void moveBy(float dx, float dy) {
        centerX += dx;
        centerY += dy;
    }

    public final void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, getBounds(), null);
    }
}
