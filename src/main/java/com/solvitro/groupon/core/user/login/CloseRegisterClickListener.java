/*
 * Finishes the activity hosting the given RegisterFragment whenever the view this listener is
 * attached to is clicked.
 */
package com.solvitro.groupon.core.user.login;

import android.view.View;

final class CloseRegisterClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    CloseRegisterClickListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
