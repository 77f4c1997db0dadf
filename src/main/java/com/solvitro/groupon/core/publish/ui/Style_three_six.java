/*
 * Adds three branches to BaseStyle's drawing. Diagonals of margin on each axis go from (center,
 * center) down-left, up-left and down-right. The two left ends continue horizontally to x = 0, and
 * the lower-right end continues to x = maxSize.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class Style_three_six extends BaseStyle {

    public Style_three_six(Context context) {
        this(context, null);
    }

    public Style_three_six(Context context, AttributeSet attrs) {
        this(context, attrs, (byte) 0);
    }
    
    private Style_three_six(Context context, AttributeSet attrs, byte defStyle) {
        super(context, attrs, (byte) 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        //-> 7点钟方向
        canvas.drawLine(center, center, center - margin, center + margin, ringPaint);
        canvas.drawLine(center, center, center - margin, center - margin, ringPaint);
        canvas.drawLine(center, center, center + margin, center + margin, ringPaint);
        
        // Each horizontal starts exactly at a diagonal's far end, so every branch is one connected
        // bent line.
        canvas.drawLine(center - margin, center + margin, 0f, center + margin, ringPaint);
        canvas.drawLine(center - margin, center - margin, 0f, center - margin, ringPaint);
        
        canvas.drawLine(center + margin, center + margin, maxSize, center + margin, ringPaint);
    }
}
