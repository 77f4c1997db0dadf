/*
 * A CountdownHandle whose cancel starts UserFansAndAttentioActivity with three extras: the type
 * given at construction, the text currently shown in the fragment's user-name view, and the uid
 * from the shared settings.
 */
package com.solvitro.groupon.core.user;

import android.content.Intent;

import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.core.user.login.CountdownHandle;
import com.solvitro.groupon.core.user.userFansAndAttention.UserFansAndAttentioActivity;

final class FansAttentionOpener implements CountdownHandle {
  final UserFragment fragment;
  final int type;

  FansAttentionOpener(UserFragment fragment, int i) {
    this.fragment = fragment;
    this.type = i;
  }

  @Override
  public final void cancel() {
	  Intent intent = new Intent(fragment.getActivity(), UserFansAndAttentioActivity.class);
	    intent.putExtra("type", type);
	    intent.putExtra("name", fragment.mUserName.getText());
	    // The user id comes from the current settings held by ContextHolder, not from the
	    // fragment.
	    intent.putExtra("userId", ContextHolder.getInstance().getSettings().uid);

	    fragment.startActivity(intent);
  }
}
