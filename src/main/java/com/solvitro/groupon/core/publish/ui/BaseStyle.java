/*
 * ImageView that paints two white circles over its image at (center, center): a fixed one of
 * radius ringWidth and a pulsing one of radius pulseRadius. Two repeating ValueAnimators, one for
 * the radius and one for alpha, are created and started in the constructor. They report to
 * StyleValueListener and StyleAlphaListener, which receive this view. The animators are cancelled
 * when the view leaves the window and started again when it returns.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solvitro.groupon.common.util.DensityUtil;
import android.animation.ValueAnimator;

public class BaseStyle extends ImageView {
    /**
     * center is 40dp, half of maxSize at 80dp, so the circles sit in the middle of an 80dp square.
     */
    protected int center;
    protected int maxSize;
    protected int ringWidth;
    int alpha = 0;
    protected int margin;
    int pulseRadius = 0;
    Paint pulsePaint;
    protected Paint ringPaint;
    private ValueAnimator radiusAnimator;
    private ValueAnimator alphaAnimator;

    public BaseStyle(Context context, AttributeSet attributeSet, byte b) {
        // The byte parameter only separates this constructor from the two-argument one, and the
        // default style attribute passed up is always 0.
        super(context, attributeSet, 0);
        this.center = DensityUtil.dp2px(context, 40.0f);
        this.maxSize = DensityUtil.dp2px(context, 80.0f);
        this.ringWidth = DensityUtil.dp2px(context, 5.0f);
        this.margin = DensityUtil.dp2px(context, 20.0f);
        // Paint(1) sets the anti-alias flag and setColor(-1) is opaque white; neither paint
        // changes its default fill style.
        this.ringPaint = new Paint(1);
        this.ringPaint.setColor(-1);
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setStrokeWidth(3.0f);
        this.pulsePaint = new Paint(1);
        this.pulsePaint.setColor(-1);
        this.pulsePaint.setAntiAlias(true);
        // Radius values are raw pixels from 10 to 43, not converted from dp like center and
        // ringWidth.
        this.radiusAnimator = ValueAnimator.ofInt(new int[]{10, 43});
        this.radiusAnimator.setDuration(1200L);
        this.radiusAnimator.setStartDelay(300L);
        this.radiusAnimator.addUpdateListener(new StyleValueListener(this));
        // Integer.MAX_VALUE repeats run effectively without end, and RESTART jumps back to 10 each
        // cycle instead of reversing.
        this.radiusAnimator.setRepeatCount(Integer.MAX_VALUE);
        this.radiusAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.radiusAnimator.start();
        // This animator has the same duration and delay as the radius animator, so fade and growth
        // run in step. Halfway through a cycle the radius is 26 and alpha is 127.
        this.alphaAnimator = ValueAnimator.ofInt(new int[]{255, 0});
        this.alphaAnimator.setDuration(1200L);
        this.alphaAnimator.setStartDelay(300L);
        this.alphaAnimator.addUpdateListener(new StyleAlphaListener(this));
        this.alphaAnimator.setRepeatCount(Integer.MAX_VALUE);
        this.alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.alphaAnimator.start();
        this.radiusAnimator.start();
    }

    private BaseStyle(Context context) {
        this(context, null);
    }

    public BaseStyle(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, (byte) 0);
    }

    /**
     * Builds the same paints and animators as the three-argument constructor and assigns the new
     * instances to the fields.
     */
    private void initDrawing() {
        this.ringPaint = new Paint(1);
        this.ringPaint.setColor(-1);
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setStrokeWidth(3.0f);
        this.pulsePaint = new Paint(1);
        this.pulsePaint.setColor(-1);
        this.pulsePaint.setAntiAlias(true);
        this.radiusAnimator = ValueAnimator.ofInt(new int[]{10, 43});
        this.radiusAnimator.setDuration(1200L);
        this.radiusAnimator.setStartDelay(300L);
        this.radiusAnimator.addUpdateListener(new StyleValueListener(this));
        this.radiusAnimator.setRepeatCount(Integer.MAX_VALUE);
        this.radiusAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.radiusAnimator.start();
        this.alphaAnimator = ValueAnimator.ofInt(new int[]{255, 0});
        this.alphaAnimator.setDuration(1200L);
        this.alphaAnimator.setStartDelay(300L);
        this.alphaAnimator.addUpdateListener(new StyleAlphaListener(this));
        this.alphaAnimator.setRepeatCount(Integer.MAX_VALUE);
        this.alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.alphaAnimator.start();
        this.radiusAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The pulse stops while the view is off the window and starts again when it comes back.
        if (!this.radiusAnimator.isStarted()) {
            this.radiusAnimator.start();
            this.alphaAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the endlessly repeating animators from running while the view is off
        // the window.
        this.radiusAnimator.cancel();
        this.alphaAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override // android.widget.ImageView, android.view.View
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so that both circles land on top of it.
        super.onDraw(canvas);
        canvas.drawCircle(this.center, this.center, this.ringWidth, this.ringPaint);
        canvas.drawCircle(this.center, this.center, this.pulseRadius, this.pulsePaint);
    }
}
