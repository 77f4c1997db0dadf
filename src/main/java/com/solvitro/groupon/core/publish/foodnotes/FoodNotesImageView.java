/*
 * Sizes an image view to the full width it is offered and to a height that keeps the drawable's
 * aspect ratio.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FoodNotesImageView extends ImageView {
    public FoodNotesImageView(Context context) {
        super(context);
    }

    public FoodNotesImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoodNotesImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height is rounded up: a width of 1080 with a 400 x 300 drawable gives 1080 * 300
            // / 400 = 810.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            // Without a drawable, the usual ImageView measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
