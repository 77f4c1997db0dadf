/*
 * Runs the same steps as DismissClickListener, but first launches the login screen with no extra
 * data, then shows the logged-out state, closes the dialog and requests the data.
 */
package com.solvitro.groupon.core.user;

import android.view.View;

import com.solvitro.groupon.core.user.login.LoginActivity;

/**
 * 退出登录界面自动进入登录界面
 *
 */
final class LoginDismissClickListener implements View.OnClickListener {
  final UserFragment fragment;

  LoginDismissClickListener(UserFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
	  LoginActivity.launch(fragment.getActivity(), null);
	  fragment.showLoggedOutState();
	  fragment.loginOutDialog.dismiss();
	  fragment.requestData();
  }
}
