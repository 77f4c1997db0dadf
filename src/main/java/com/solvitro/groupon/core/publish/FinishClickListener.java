/*
 * Plain, undebounced click listener that finishes the activity hosting PublishFragment.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final PublishFragment fragment;

    FinishClickListener(PublishFragment fragmentx) {
        this.fragment = fragmentx;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
