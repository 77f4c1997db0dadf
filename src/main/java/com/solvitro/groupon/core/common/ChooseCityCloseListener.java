/*
 * Closes the city picker: a click finishes the activity that hosts the given ChooseCityFragment.
 */
package com.solvitro.groupon.core.common;

import android.view.View;

final class ChooseCityCloseListener implements View.OnClickListener {
    final ChooseCityFragment fragment;

    ChooseCityCloseListener(ChooseCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().finish();
    }
}
