/*
 * Ends the guide: a click starts MainActivity, then finishes the guide's activity so it leaves the
 * back stack.
 */
package com.solvitro.groupon.core.common;

import android.view.View;

final class GuideFinishClickListener implements View.OnClickListener {
    final GuideFragment fragment;

    GuideFinishClickListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.start(this.fragment.getActivity());
        this.fragment.getActivity().finish();
    }
}
