/*
 * Adds one straight line to BaseStyle's own drawing. The line runs horizontally with ringPaint
 * from the point (center, center) right to x = maxSize.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class Style_one_one extends BaseStyle {

    public Style_one_one(Context context) {
        this(context, null);
    }

    public Style_one_one(Context context, AttributeSet attrs) {
        this(context, attrs, (byte) 0);
    }
    
    /**
     * The defStyle argument is not used, and BaseStyle always receives 0.
     */
    private Style_one_one(Context context, AttributeSet attrs, byte defStyle) {
        super(context, attrs, (byte) 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(center, center, maxSize, center, ringPaint);

    }

}
