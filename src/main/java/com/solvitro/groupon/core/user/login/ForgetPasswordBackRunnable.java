/*
 * Runnable that sends a back press to the activity hosting ForgetPasswordFragment, so that step
 * can be posted to run later.
 */
package com.solvitro.groupon.core.user.login;

final class ForgetPasswordBackRunnable implements Runnable {
    final ForgetPasswordFragment fragment;

    ForgetPasswordBackRunnable(ForgetPasswordFragment forgetPasswordFragment) {
        this.fragment = forgetPasswordFragment;
    }

    @Override
    public final void run() {
        this.fragment.getActivity().onBackPressed();
    }
}
