/*
 * Adds two leftward branches to BaseStyle's drawing. Vertical lines go from (center, center) up
 * and down by margin. From each end a horizontal line runs to x = 0, so together they form an open
 * bracket on the left side.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class Style_two_four extends BaseStyle {

    public Style_two_four(Context context) {
        this(context, null);
    }

    public Style_two_four(Context context, AttributeSet attrs) {
        this(context, attrs, (byte) 0);
    }
    
    private Style_two_four(Context context, AttributeSet attrs, byte defStyle) {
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

        // These start at the vertical ends (center, center ∓ margin), so each branch is one
        // connected right angle.
        canvas.drawLine(center, center - margin, 0f, center - margin, ringPaint);
        canvas.drawLine(center, center + margin, 0f, center + margin, ringPaint);
        
    }

}
