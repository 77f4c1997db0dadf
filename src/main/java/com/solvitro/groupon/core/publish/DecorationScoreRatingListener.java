/*
 * Copies every rating change into PublishFragment.envRating; arg2 (fromUser) is ignored, so values
 * set from code are stored too.
 */
package com.solvitro.groupon.core.publish;

import android.widget.RatingBar;

final class DecorationScoreRatingListener implements RatingBar.OnRatingBarChangeListener {
    final PublishFragment fragment;

    DecorationScoreRatingListener(PublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRatingChanged(RatingBar arg0, float rate, boolean arg2) {
        fragment.envRating = rate;
    }
}
