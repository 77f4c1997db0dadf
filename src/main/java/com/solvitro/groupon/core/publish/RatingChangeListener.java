/*
 * Copies every rating bar change into PublishFragment.serviceRating, whether it comes from the
 * user or from code, because the fromUser flag is not checked.
 */
package com.solvitro.groupon.core.publish;

import android.widget.RatingBar;

final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final PublishFragment fragment;

    RatingChangeListener(PublishFragment fragmentx) {
        this.fragment = fragmentx;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.fragment.serviceRating = rating;
    }
}
