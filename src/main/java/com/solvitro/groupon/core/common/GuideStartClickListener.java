/*
 * Lets the user leave the guide: a click starts MainActivity and finishes the guide's activity,
 * the same steps as the finish button.
 */
package com.solvitro.groupon.core.common;

import android.view.View;

final class GuideStartClickListener implements View.OnClickListener {
    final GuideFragment fragment;

    GuideStartClickListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.start(this.fragment.getActivity());
        this.fragment.getActivity().finish();
    }
}
