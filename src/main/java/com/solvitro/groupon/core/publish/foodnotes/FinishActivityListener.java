/*
 * Dialog button handler that closes the fragment's host activity whichever button is pressed;
 * getActivity() must be non-null, so the fragment must still be attached.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {
    final FoodNotesFragment fragment;

    FinishActivityListener(FoodNotesFragment foodNotesFragment) {

        this.fragment = foodNotesFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        fragment.getActivity().finish();
    }
}
