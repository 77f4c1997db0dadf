/*
 * Draws progress as a stroked arc that starts at 12 o'clock and sweeps clockwise through the
 * fraction progress/max of a full circle. setProgress checks the value, stores it while holding
 * the object lock and calls postInvalidate. onDraw then reads the stored value and sizes the arc
 * from the view width. getProgress reads the value while holding the same lock.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solvitro.customer.R;

/**
 * Ring progress bar.
 */
public class RingProgressBar extends View {

    /**
     * Upper bound for progress and the divisor of the sweep angle, so progress 15 draws the whole
     * ring.
     */
    private int max = 15;
    private float progress = 0;

    private Paint backgroundPaint = new Paint();
    private int backgroundColor = getResources().getColor(R.color.bg_video_dark);
    ;

    private int progressColor = getResources().getColor(R.color.accent_material_light);
    ;
    private Paint progressPaint;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here. This one sets up the background paint and the progress
     * paint's color and anti-aliasing. onDraw sets the progress stroke width and style on every
     * pass.
     */
    public RingProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(10f);
        backgroundPaint.setStyle(Style.STROKE);
        backgroundPaint.setStrokeCap(Cap.ROUND);
        backgroundPaint.setAntiAlias(true);
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundColor = getResources().getColor(R.color.bg_video_dark);
        progressColor = getResources().getColor(R.color.accent_material_light);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(10f);
        backgroundPaint.setStyle(Style.STROKE);
        backgroundPaint.setStrokeCap(Cap.ROUND);
        backgroundPaint.setAntiAlias(true);
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both center coordinates come from the width. The radius leaves 15 px inside the
        // half-width, so for a 200 px wide view the oval spans 15 to 185 on each axis, and the 10
        // px stroke stays inside the view.
        int progressCenterX = getWidth() / 2;
        int progressCenterY = getWidth() / 2;
        int radius = (int) (progressCenterX - 15);
        progressPaint.setStrokeWidth(10f);

        RectF oval = new RectF(progressCenterX - radius, progressCenterY - radius, progressCenterX
                + radius, progressCenterY + radius);
        progressPaint.setStyle(Style.STROKE);
        // The arc starts at -90 degrees, which is the top of the circle, and sweeps
        // 360*progress/max degrees clockwise without joining the center. For example, progress 7.5
        // with max 15 draws a 180 degree half ring.
        canvas.drawArc(oval, -90, ((360 * progress) / max), false, progressPaint);
    }

    /**
     * Gets max.
     *
     * @return the max
     */
    public final int getMax() {
        return max;
    }

    public synchronized final float getProgress() {
        return progress;
    }

    /**
     * Sets progress.
     *
     * @param progress the progress
     */
    public synchronized final void setProgress(float progress) {
        // A negative value is rejected with an exception instead of being clamped, and the stored
        // progress stays unchanged.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // A value above max resets progress to 0, and the following check is then false. As a
        // result, only values from 0 to max are stored exactly as given.
        if (progress > max) {
            this.progress = 0;
        }
        if (progress <= max) {
            this.progress = progress;
        }
        // postInvalidate can be called from any thread and queues the redraw on the UI thread.
        postInvalidate();
    }

}
