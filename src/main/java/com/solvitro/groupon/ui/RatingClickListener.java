/*
 * Click handler for the star at index: stars 0 through index get checkedStarRes and the rest
 * normalStarRes, so index 2 of 5 checks three. The first starCount children must be ImageViews.
 */
package com.solvitro.groupon.ui;

import android.view.View;
import android.widget.ImageView;

final class RatingClickListener implements View.OnClickListener {

    final int index;
    final CustomRatingBar ratingBar;

    RatingClickListener(CustomRatingBar bar, int position) {
        ratingBar = bar;
        index = position;
    }

    @Override
    public final void onClick(View v) {
        for (int i = 0; i < ratingBar.starCount; i++) {
            ImageView ivStar = (ImageView)ratingBar.getChildAt(i);
            if (i <= index) {
                ivStar.setImageResource(ratingBar.checkedStarRes);
            } else {
                ivStar.setImageResource(ratingBar.normalStarRes);
            }
        }
    }
}
