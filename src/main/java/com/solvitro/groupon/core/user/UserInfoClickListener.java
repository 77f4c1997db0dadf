/*
 * Handles a tap on the user info area. If the device config reports a session, it opens the user
 * detail screen for a result; if not, it launches the login screen with no extra data.
 */
package com.solvitro.groupon.core.user;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.core.user.userinfo.UserDetailActivity;

final class UserInfoClickListener implements View.OnClickListener {
  final UserFragment fragment;

  UserInfoClickListener(UserFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    if (DeviceConfig.getInstance(fragment.getActivity()).hasSession()) {
      // Request code 257 lets the fragment's result handling recognise the return from the detail
      // screen.
      fragment.startActivityForResult(new Intent(fragment.getActivity(), UserDetailActivity.class), 257);
    } else {
      LoginActivity.launch(fragment.getActivity(), null);
    }
  }
}
