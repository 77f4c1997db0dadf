/*
 * Adds three branches to BaseStyle's drawing. Two diagonals go from (center, center) down-right
 * and up-right by margin, and each then continues horizontally to x = maxSize. A third, straight
 * line runs from the center left to x = 0.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class Style_three_three extends BaseStyle {

    public Style_three_three(Context context) {
        this(context, null);
    }

    public Style_three_three(Context context, AttributeSet attrs) {
        this(context, attrs, (byte) 0);
    }
    
    private Style_three_three(Context context, AttributeSet attrs, byte defStyle) {
        super(context, attrs, (byte) 0);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(center, center, center + margin, center + margin, ringPaint);

        canvas.drawLine(center, center, center + margin, center - margin, ringPaint);


        // With center 50, margin 20 and maxSize 100, these segments run from (70,70) to (100,70)
        // and from (70,30) to (100,30).
        canvas.drawLine(center + margin, center + margin,
                maxSize, center + margin, ringPaint);
        canvas.drawLine(center + margin, center - margin,
                maxSize, center - margin, ringPaint);

        canvas.drawLine(center, center,
                0f, center, ringPaint);
    }

}
