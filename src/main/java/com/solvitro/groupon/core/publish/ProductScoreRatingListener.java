package com.solvitro.groupon.core.publish;

import android.widget.RatingBar;

/**
 * Copies each rating change into PublishFragment.tasteRating, ignoring arg2 (fromUser), so ratings
 * set from code are kept as well.
 */
final class ProductScoreRatingListener implements RatingBar.OnRatingBarChangeListener {
    final PublishFragment fragment;

    ProductScoreRatingListener(PublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRatingChanged(RatingBar arg0, float rate, boolean arg2) {
        fragment.tasteRating = rate;
    }
}
