/*
 * Finishes the hosting activity when the user detail back button is clicked; the fragment must
 * still be attached for getActivity to return it.
 */
package com.solvitro.groupon.core.user.userinfo;

import android.view.View;

/**
 * Back button: closes the hosting activity.
 */
final class UserDetailBackListener implements View.OnClickListener {

    final UserDetailFragment fragment;

    UserDetailBackListener(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
