/*
 * Circular progress view. onDraw strokes an arc that starts at the top and sweeps progress divided
 * by max (100) of a full turn. setProgress stores a new value and requests a redraw through
 * postInvalidate, which may be called off the UI thread.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solvitro.customer.R;

public class DownLoadProgressBar extends View {
    private Paint paint;
    private int max = 100;
    private float progress = 0.0f;

    public DownLoadProgressBar(Context context) {
        super(context);
    }

    public DownLoadProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DownLoadProgressBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        this.paint = new Paint();
        this.paint.setColor(getResources().getColor(R.color.accent_material_light));
        this.paint.setStrokeWidth(3.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
        super.onDraw(canvas);
        // Both centre coordinates come from the width. Width 100 gives centre (50, 50), radius 45
        // and bounds 5 to 95, so the stroke stays inside.
        int width = getWidth() / 2;
        int radius = width - 5;
        // Progress 25 of 100 sweeps 90 degrees clockwise from -90, which is the top.
        canvas.drawArc(new RectF(width - radius, width - radius, width + radius, width + radius), -90.0f, 360.0f * this.progress / this.max, false, this.paint);
    }

    private int getMax() {
        return this.max;
    }

    public final synchronized void setProgress(float f) {
        // Negative values throw, values above max set progress to 0, and values from 0 through max
        // are stored as given.
        if (f < 0.0f) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (f > this.max) {
            this.progress = 0.0f;
        }
        if (f <= this.max) {
            this.progress = f;
        }
        postInvalidate();
    }
}
