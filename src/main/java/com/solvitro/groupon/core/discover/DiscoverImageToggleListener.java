/*
 * Toggles a tag overlay layout between VISIBLE and GONE on each click; a null layout makes the
 * click a no-op.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;
import android.widget.RelativeLayout;

final class DiscoverImageToggleListener implements View.OnClickListener {

  final DiscoverImagePagerAdapter adapter;
  final RelativeLayout layout;

  DiscoverImageToggleListener(DiscoverImagePagerAdapter adapter, RelativeLayout layout) {
    this.adapter = adapter;
    this.layout = layout;
  }

  @Override public final void onClick(View view) {
    if (layout != null) {
      // INVISIBLE counts as hidden here too, so it becomes VISIBLE.
      if (layout.getVisibility() == View.VISIBLE) {
        layout.setVisibility(View.GONE);
      } else {
        layout.setVisibility(View.VISIBLE);
      }
    }
  }
}
