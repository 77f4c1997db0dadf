/*
 * Adds three branches to BaseStyle's drawing. Each branch leaves (center, center) diagonally by
 * margin on both axes and then runs horizontally. The lower-right and upper-right branches run to
 * x = maxSize, and the lower-left branch runs to x = 0. Canvas y grows downward, so center +
 * margin is the lower side.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class Style_three_five extends BaseStyle {

    public Style_three_five(Context context) {
        this(context, null);
    }

    public Style_three_five(Context context, AttributeSet attrs) {
        this(context, attrs, (byte) 0);
    }
    
    private Style_three_five(Context context, AttributeSet attrs, byte defStyle) {
        super(context, attrs, (byte) 0);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The diagonals come first, and their far ends are where the horizontal segments start.
        canvas.drawLine(center, center, center + margin, center + margin, ringPaint);

        canvas.drawLine(center, center, center + margin, center - margin, ringPaint);

        //-> 7点钟方向
        canvas.drawLine(center, center, center - margin, center + margin, ringPaint);



        // Continues each diagonal end horizontally. For example, with center 50, margin 20 and
        // maxSize 100, the upper-right branch goes from (50,50) to (70,30) and then to (100,30).
        canvas.drawLine(center + margin, center + margin,
                maxSize, center + margin, ringPaint);
        canvas.drawLine(center + margin, center - margin,
                maxSize, center - margin, ringPaint);

        canvas.drawLine(center - margin, center + margin,
                0f, center + margin, ringPaint);
    }

}
