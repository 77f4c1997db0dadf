/*
 * Finishes the hosting activity when the birthday fragment's back button is clicked; the fragment
 * must still be attached for getActivity to return it.
 */
package com.solvitro.groupon.core.user.userinfo;

import android.view.View;

/**
 * Back button: closes the hosting activity.
 */
final class ChangeBirthdayBackListener implements View.OnClickListener {

    final ChangeBirthdayFragmment fragment;

    ChangeBirthdayBackListener(ChangeBirthdayFragmment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
