/*
 * Closes the activity hosting the change-phone fragment on a back click; the fragment must still
 * be attached, because getActivity is used without a check.
 */
package com.solvitro.groupon.core.user.userinfo;

import android.view.View;

/**
 * Back button: closes the hosting activity.
 */
final class ChangeBindPhoneBackListener implements View.OnClickListener {

    final ChangeBindPhoneFragment fragment;

    ChangeBindPhoneBackListener(ChangeBindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
