/*
 * Opens DiscoverDetailActivity for a message in UserAlbumMsgActivity, looking up the shareId at
 * the given position in the activity's msgs list.
 */
package com.solvitro.groupon.core.discover;

import android.content.Intent;

import com.marshalchen.ultimaterecyclerview.e_2;

final class UserAlbumItemClickListener implements e_2.a_2 {
  final UserAlbumMsgActivity activity;

  UserAlbumItemClickListener(UserAlbumMsgActivity activity) {
    this.activity = activity;
  }

  @Override public final void a() {
  }

  @Override public final void a(int position) {
    Intent intent = new Intent(this.activity, DiscoverDetailActivity.class);
    // position must be a valid index into msgs when the call arrives.
    intent.putExtra("shareId", this.activity.msgs.get(position).shareId);
    this.activity.startActivity(intent);
  }
}
