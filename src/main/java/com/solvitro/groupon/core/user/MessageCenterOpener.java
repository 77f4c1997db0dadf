package com.solvitro.groupon.core.user;

import android.content.Intent;

import com.solvitro.groupon.core.user.login.CountdownHandle;
import com.solvitro.groupon.core.user.msg.MessageCenterActivity;

final class MessageCenterOpener implements CountdownHandle {
  final UserFragment fragment;

  MessageCenterOpener(UserFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void cancel() {
	  // The unread tip is hidden before leaving, so it is already gone on return.
	  fragment.mMyMsg.setTipVisibility(8);
    fragment.startActivity(new Intent(fragment.getActivity(), MessageCenterActivity.class));
  }
}
