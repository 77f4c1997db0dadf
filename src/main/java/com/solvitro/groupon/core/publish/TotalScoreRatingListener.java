/*
 * Stores each change of its rating bar in PublishFragment.overallRating; the fromUser flag arg2 is
 * not checked, so changes from code count too.
 */
package com.solvitro.groupon.core.publish;

import android.widget.RatingBar;

final class TotalScoreRatingListener implements RatingBar.OnRatingBarChangeListener {
    final PublishFragment fragment;

    TotalScoreRatingListener(PublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRatingChanged(RatingBar arg0, float rate, boolean arg2) {
        fragment.overallRating = rate;
    }
}
