/*
 * Click handler that finishes the whole activity hosting ForgetPasswordFragment, rather than
 * sending a back press, when its view is tapped.
 */
package com.solvitro.groupon.core.user.login;

import android.view.View;

final class ForgetPasswordBackClickListener implements View.OnClickListener {
    final ForgetPasswordFragment fragment;

    ForgetPasswordBackClickListener(ForgetPasswordFragment forgetPasswordFragment) {
        this.fragment = forgetPasswordFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
