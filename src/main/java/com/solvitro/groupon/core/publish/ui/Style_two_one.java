/*
 * Adds two rightward branches to BaseStyle's drawing. Diagonals go from (center, center)
 * down-right and up-right by margin on each axis, and each is then continued horizontally to x =
 * maxSize.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class Style_two_one extends BaseStyle {

    public Style_two_one(Context context) {
        this(context, null);
    }

    public Style_two_one(Context context, AttributeSet attrs) {
        this(context, attrs, (byte) 0);
    }
    
    private Style_two_one(Context context, AttributeSet attrs, byte defStyle) {
        super(context, attrs, (byte) 0);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(center, center, center + margin, center + margin, ringPaint);
      
        canvas.drawLine(center, center, center + margin, center - margin, ringPaint);


        // With center 50, margin 20 and maxSize 100, the lower branch goes from (50,50) to (70,70)
        // and then to (100,70).
        canvas.drawLine(center + margin, center + margin,
                maxSize, center + margin, ringPaint);
        canvas.drawLine(center + margin, center - margin,
                maxSize, center - margin, ringPaint);

    }

}
