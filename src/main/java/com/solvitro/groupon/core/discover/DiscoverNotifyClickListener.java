/*
 * Click handler that opens the album message screen and then hides the fragment's notification
 * layout, so the notice disappears once it has been followed.
 */
package com.solvitro.groupon.core.discover;

import android.content.Intent;
import android.view.View;

final class DiscoverNotifyClickListener implements View.OnClickListener {
  final NewDiscoverFragment fragment;

  DiscoverNotifyClickListener(NewDiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View v) {

    Intent intent = new Intent(fragment.getActivity(), UserAlbumMsgActivity.class);
    fragment.getActivity().startActivity(intent);
    fragment.mNotifyLayout.setVisibility(View.GONE);
  }
}
