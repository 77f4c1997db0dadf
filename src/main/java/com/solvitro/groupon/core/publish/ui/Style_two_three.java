/*
 * Adds two rightward branches to BaseStyle's drawing. Vertical lines go from (center, center) up
 * and down by margin, and horizontals run from their ends to x = maxSize.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class Style_two_three extends BaseStyle {

    public Style_two_three(Context context) {
        this(context, null);
    }

    public Style_two_three(Context context, AttributeSet attrs) {
        this(context, attrs, (byte) 0);
    }
    
    private Style_two_three(Context context, AttributeSet attrs, byte defStyle) {
        super(context, attrs, (byte) 0);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //上 下  共2组
      
        //0点钟方向
        canvas.drawLine(center, center, center, center - margin, ringPaint);
        //6点钟方向
        canvas.drawLine(center, center, center, center + margin, ringPaint);
      
       
        
        // The horizontals start at x = center, where the verticals end, so each branch is a
        // connected right angle opening to the right.
        canvas.drawLine(center, center - margin, maxSize, center - margin, ringPaint);
        canvas.drawLine(center, center + margin, maxSize, center + margin, ringPaint);
        
    }

}
