/*
 * A CountdownHandle whose cancel starts SigninDetailActivity from the given UserFragment with a
 * plain explicit intent and no extras.
 */
package com.solvitro.groupon.core.user;

import android.content.Intent;

import com.solvitro.groupon.core.user.creditsmall.SigninDetailActivity;
import com.solvitro.groupon.core.user.login.CountdownHandle;

final class SigninDetailOpener implements CountdownHandle {
  final UserFragment fragment;

  SigninDetailOpener(UserFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void cancel() {
    fragment.startActivity(new Intent(fragment.getActivity(), SigninDetailActivity.class));
  }
}
