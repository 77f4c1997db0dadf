/*
 * A CountdownHandle whose cancel opens the points screen through PointsActivity.launch, using the
 * host activity of the given UserFragment.
 */
package com.solvitro.groupon.core.user;

import com.solvitro.groupon.core.user.login.CountdownHandle;
import com.solvitro.groupon.core.user.points.PointsActivity;

final class PointsOpener implements CountdownHandle {
  final UserFragment fragment;

  PointsOpener(UserFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void cancel() {
    PointsActivity.launch(fragment.getActivity());
  }
}
