/*
 * Adds three rightward branches to BaseStyle's drawing. Short vertical stubs start ringWidth above
 * and below (center, center) and reach center ∓ margin, and from there horizontals run to x =
 * maxSize. A middle line starts ringWidth right of the center and also runs to maxSize.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class Style_three_one extends BaseStyle {

    public Style_three_one(Context context) {
        this(context, null);
    }

    public Style_three_one(Context context, AttributeSet attrs) {
        this(context, attrs, (byte) 0);
    }
    
    private Style_three_one(Context context, AttributeSet attrs, byte defStyle) {
        super(context, attrs, (byte) 0);
    }
  
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each stub starts ringWidth from the center rather than at it, so the center area itself
        // is left undrawn.
        canvas.drawLine(center, center - ringWidth, center, center - margin, ringPaint);
        canvas.drawLine(center, center + ringWidth, center, center + margin, ringPaint);
        
        canvas.drawLine(center, center - margin, maxSize, center - margin, ringPaint);
        canvas.drawLine(center, center + margin, maxSize, center + margin, ringPaint);
        
        canvas.drawLine(center + ringWidth, center, maxSize, center, ringPaint);
    }

}
