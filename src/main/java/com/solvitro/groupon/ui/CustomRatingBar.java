/*
 * Builds a horizontal row of star images from XML attributes, showing the checked picture on the
 * first checkedCount stars and the normal picture on the rest. Each star gets a
 * RatingClickListener created with this bar and the star's index. A RatingListener can be stored
 * and read back through the static getListener.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DensityUtil;

public class CustomRatingBar extends LinearLayout {

    private CustomRatingBar(Context context) {
        super(context);
    }

    private RatingListener listener;
    int starCount;
    int checkedCount;
    int normalStarRes = 0;
    int checkedStarRes = 0;

    public interface RatingListener {
        void onRatingChanged();
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);

        setBackgroundColor(Color.parseColor("#EFF4F2"));


        // 下标为 R.styleable.CustomRatingBar 中属性的顺序
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomRatingBar);
        // Indices follow the attribute order. With no attributes set, four stars are built and all
        // four are checked.
        starCount = ta.getInteger(0, 4);
        normalStarRes = ta.getResourceId(1, R.drawable.ic_star_big_nor);
        checkedStarRes = ta.getResourceId(2, R.drawable.ic_publish_star_checked);
        checkedCount = ta.getInteger(3, 4);


        // With starCount 5 and checkedCount 3, stars 0 to 2 get the checked picture and stars 3 to
        // 4 the normal one. A starCount of 0 or less adds no stars.
        for (int i = 0; i < starCount; i++) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            // 4dp on each side leaves 8dp between neighbouring stars.
            params.leftMargin = DensityUtil.dpToPx(4.0F);
            params.rightMargin = DensityUtil.dpToPx(4.0F);

            ImageView star = new ImageView(getContext());

            star.setImageResource(normalStarRes);

            if (i < checkedCount) {
                star.setImageResource(checkedStarRes);
            }

            star.setOnClickListener(new RatingClickListener(this,i));

            addView(star,params);
        }

        ta.recycle();
    }

    private void setOnRatingChangeListener(RatingListener listener) {
        this.listener = listener;
    }

    private static RatingListener getListener(CustomRatingBar ratingBar) {
        return ratingBar.listener;
    }

    private ImageView createStar() {
        ImageView star=new ImageView(getContext());
        star.setImageResource(normalStarRes);
        return star;
    }
}
