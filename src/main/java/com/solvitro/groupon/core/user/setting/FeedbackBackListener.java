/*
 * Click handler for the feedback screen's back button; it finishes the activity that hosts the
 * given FeedbackFragmment, closing the screen.
 */
package com.solvitro.groupon.core.user.setting;

import android.view.View;

final class FeedbackBackListener implements View.OnClickListener {
    final FeedbackFragmment fragment;

    FeedbackBackListener(FeedbackFragmment paramFeedbackFragmment) {
        fragment = paramFeedbackFragmment;
    }

    @Override
    public final void onClick(View paramView) {
        this.fragment.getActivity().finish();
    }
}
