/*
 * A CountdownHandle whose cancel starts MyAlbumActivity from the activity hosting the given
 * UserFragment, so the fragment must still be attached when cancel runs.
 */
package com.solvitro.groupon.core.user;

import android.content.Intent;

import com.solvitro.groupon.core.user.album.MyAlbumActivity;
import com.solvitro.groupon.core.user.login.CountdownHandle;

final class MyAlbumOpener implements CountdownHandle {
  final UserFragment fragment;

  MyAlbumOpener(UserFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void cancel() {
    fragment.getActivity().startActivity(new Intent(fragment.getActivity(), MyAlbumActivity.class));
  }
}
