/*
 * Adds one horizontal ringPaint line to BaseStyle's drawing. It starts ringWidth to the left of
 * (center, center) and runs left to the view's left edge at x = 0.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class Style_one_two extends BaseStyle {

    public Style_one_two(Context context) {
        this(context, null);
    }

    public Style_one_two(Context context, AttributeSet attrs) {
        this(context, attrs, (byte) 0);
    }
    
    /**
     * The defStyle argument is not used, and BaseStyle always receives 0.
     */
    private Style_one_two(Context context, AttributeSet attrs, byte defStyle) {
        super(context, attrs, (byte) 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(center - ringWidth, center, 0f, center, ringPaint);

    }

}
