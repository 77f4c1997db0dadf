/*
 * Draws a circular progress indicator centred in the view: a 3 px outline ring drawn 8 px outside
 * a filled pie wedge whose angle is set through setSweepAngle. Radius and color come from XML
 * attributes, and both paints use alpha 80. Each setSweepAngle call stores the angle and schedules
 * a redraw, and onDraw recomputes the centre from the current size before drawing both shapes.
 */
package com.solvitro.groupon.core.discover;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solvitro.customer.R;

public class VideoLoadingView extends View {
    private int centerX;
    private int centerY;

    private Paint fillPaint;
    private Paint strokePaint;

    private float outerRadius;
    private float innerRadius;
    private int color;

    /**
     * Wedge angle in degrees: 0 draws nothing, 180 half a disc, 360 a full disc.
     */
    private int sweepAngle = 0;

    private OnFinishListener listener;

    public VideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VideoLoadingView, 0, 0);

        // Index 0 is the radius in pixels, defaulting to 80; index 1 is the color.
        innerRadius = a.getDimension(0, 80);
        color = a.getColor(1, Color.parseColor("#ffffff"));// white
        a.recycle();

        // The ring sits 8 px outside the wedge; a radius of 80 gives a ring radius of 88.
        outerRadius = innerRadius + 8;

        fillPaint = new Paint();
        fillPaint.setColor(color);
        fillPaint.setAntiAlias(true);
        // Alpha is set after the color because setColor also replaces the alpha.
        fillPaint.setAlpha(80);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        strokePaint = new Paint();
        strokePaint.setColor(color);
        strokePaint.setAntiAlias(true);
        strokePaint.setAlpha(80);
        strokePaint.setStrokeWidth(3);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VideoLoadingView, 0, 0);

        innerRadius = a.getDimension(0, 80);
        color = a.getColor(1, Color.parseColor("#ffffff"));// white
    }

    private void initPaints() {
        outerRadius = innerRadius + 8;

        fillPaint = new Paint();
        fillPaint.setColor(color);
        fillPaint.setAntiAlias(true);
        fillPaint.setAlpha(80);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        strokePaint = new Paint();
        strokePaint.setColor(color);
        strokePaint.setAntiAlias(true);
        strokePaint.setAlpha(80);
        strokePaint.setStrokeWidth(3);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed on every draw so the indicator stays centred after size changes.
        centerX = this.getWidth() / 2;
        centerY = this.getHeight() / 2;

        RectF outerOval = new RectF();
        outerOval.left = (centerX - outerRadius);
        outerOval.right = (centerX + outerRadius);
        outerOval.top = (centerY - outerRadius);
        outerOval.bottom = (centerY + outerRadius);

        // -90 starts at the top, and since angles grow clockwise a sweep of 90 covers the
        // top-right quarter.
        float startAngle = -90;
        float outerSweepAngle = 360;
        boolean useCenter = false;
        canvas.drawArc(outerOval, startAngle, outerSweepAngle, useCenter, strokePaint);

        RectF innerOval = new RectF();
        innerOval.left = (centerX - innerRadius);
        innerOval.right = (centerX + innerRadius);
        innerOval.top = (centerY - innerRadius);
        innerOval.bottom = (centerY + innerRadius);

        canvas.drawArc(innerOval, startAngle, sweepAngle, true, fillPaint);
    }

    public final void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        // postInvalidate lets this be called from a worker thread as well as the UI thread.
        postInvalidate();
    }

    private void setListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {

        public void onFinish();
    }
}
