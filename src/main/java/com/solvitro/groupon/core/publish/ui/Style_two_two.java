/*
 * Adds two leftward branches to BaseStyle's drawing. Diagonals go from (center, center) down-left
 * and up-left by margin on each axis, and each is then continued horizontally to x = 0.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class Style_two_two extends BaseStyle {

    public Style_two_two(Context context) {
        this(context, null);
    }

    public Style_two_two(Context context, AttributeSet attrs) {
        this(context, attrs, (byte) 0);
    }
    
    private Style_two_two(Context context, AttributeSet attrs, byte defStyle) {
        super(context, attrs, (byte) 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        //7点钟方向
        canvas.drawLine(center, center, center - margin, center + margin, ringPaint);
        
        canvas.drawLine(center, center, center - margin, center - margin, ringPaint);

        // With center 50 and margin 20, these run from (30,70) and (30,30) to the left edge at y
        // 70 and 30.
        canvas.drawLine(center - margin, center + margin, 0f, center + margin, ringPaint);
        canvas.drawLine(center - margin, center - margin, 0f, center - margin, ringPaint);
        
    }

}
