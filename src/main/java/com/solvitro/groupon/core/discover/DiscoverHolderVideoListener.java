/*
 * Keeps the holder's discoverItemMerName view and the video from showing together: a visible
 * VideoPlayView hides the label, and the label returns when the video reports it is no longer
 * visible.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import com.solvitro.groupon.core.discover.ItemVideo.VideoPlayView;

final class DiscoverHolderVideoListener
    implements VideoPlayView.VisibilityListener {

  final DiscoverRecyclerViewAdapter adapter;
  final DiscoverRecyclerViewAdapter.DiscoverRecyclerViewHolder holder;

  DiscoverHolderVideoListener(DiscoverRecyclerViewAdapter adapter,
      DiscoverRecyclerViewAdapter.DiscoverRecyclerViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override public final void onVisibilityChanged(boolean visible) {
    if (visible) {
      holder.discoverItemMerName.setVisibility(View.GONE);
    } else {
      holder.discoverItemMerName.setVisibility(View.VISIBLE);
    }
  }
}
