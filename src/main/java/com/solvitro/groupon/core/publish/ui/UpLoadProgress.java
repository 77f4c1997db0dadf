/*
 * Draws a horizontal upload bar made of two parts: a thin outlined rounded rectangle with a filled
 * rounded rectangle inside it. The right edge of the fill is progressWidth. setProgress turns its
 * input into that edge and calls invalidate, so onDraw uses the new width on the next pass. Every
 * size except the 1 px outline stroke is a dp value passed through DensityUtil.dipToPx.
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

import com.solvitro.groupon.common.util.DensityUtil;

public class UpLoadProgress extends View {
    private Paint trackPaint, fillPaint;
    private Context context;
    /**
     * Right edge of the inner fill in pixels. It is set only by setProgress and starts at 2.
     */
    private float progressWidth = 2;

    public UpLoadProgress(Context context) {
        this(context, null);
    }

    public UpLoadProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here. trackPaint strokes the outline 1 px wide and fillPaint
     * fills the inner bar. The context is kept for the dp conversions in onDraw and setProgress.
     */
    public UpLoadProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        trackPaint = new Paint();
        trackPaint.setStrokeWidth(1);
        trackPaint.setStyle(Style.STROKE);
        trackPaint.setStrokeCap(Cap.ROUND);
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(0xff15add8);

        fillPaint = new Paint();
        fillPaint.setStyle(Style.FILL);
        fillPaint.setStrokeCap(Cap.ROUND);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(0xff73e0ff);
        fillPaint.setStrokeWidth(DensityUtil.dipToPx(this.context, 5f));

    }

    private void initPaints() {
        trackPaint = new Paint();
        trackPaint.setStrokeWidth(1);
        trackPaint.setStyle(Style.STROKE);
        trackPaint.setStrokeCap(Cap.ROUND);
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(0xff15add8);

        fillPaint = new Paint();
        fillPaint.setStyle(Style.FILL);
        fillPaint.setStrokeCap(Cap.ROUND);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(0xff73e0ff);
        fillPaint.setStrokeWidth(DensityUtil.dipToPx(context, 5f));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 最外层边框
        canvas.drawRoundRect(new RectF(0, 0, DensityUtil.dipToPx(context, 181f),
                        DensityUtil.dipToPx(context, 8.5f)), DensityUtil.dipToPx(context, 4f),
                DensityUtil.dipToPx(context, 4f), trackPaint);


        // The fill starts 2 dp from the left and spans 1.5 dp to 7 dp vertically, inside the 8.5
        // dp high outline. Its right edge is progressWidth, so the fill grows from the left.
        canvas.drawRoundRect(new RectF(DensityUtil.dipToPx(context, 2f),
                        DensityUtil.dipToPx(context, 1.5f), progressWidth, DensityUtil.dipToPx(context, 7f)),
                DensityUtil.dipToPx(context, 2.5f), DensityUtil.dipToPx(context, 2.5f), fillPaint);


    }

    public final void setProgress(float progress) {
        // A value outside 0 to 100 returns without changing the width or redrawing.
        if (progress < 0 || progress > 100) return;
        if (progress <= 100) {
            // The edge is the pixel size of 180 dp multiplied by progress as given. For example,
            // if 180 dp converts to 360 px, progress 0.5 puts the edge at 180 px.
            progressWidth = DensityUtil.dipToPx(context, 180f) * progress;
            // invalidate must be called from the UI thread, unlike the postInvalidate used in
            // RingProgressBar.
            invalidate();
        }
    }


}
