/*
 * Click handler for the password-change screen that finishes the hosting activity, leaving the
 * screen without submitting anything.
 */
package com.solvitro.groupon.core.user.setting;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    final ModifyLoginPasswordFragment fragment;

    CancelClickListener(ModifyLoginPasswordFragment modifyLoginPasswordFragment) {
        fragment = modifyLoginPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().finish();
    }
}
