package com.solvitro.groupon.core.user.userinfo;

import android.content.DialogInterface;

/**
 * "Stay" button of the logout dialog: only closes the dialog.
 */
final class UserDetailCancelListener implements DialogInterface.OnClickListener {

    final UserDetailFragment fragment;

    UserDetailCancelListener(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
