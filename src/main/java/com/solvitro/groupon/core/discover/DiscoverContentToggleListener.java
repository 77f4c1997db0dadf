/*
 * Toggles an item's text between three lines and a 100-line limit, flipping loaded so
 * DiscoverContentExpandRunnable shows the same state on its next run.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

final class DiscoverContentToggleListener implements View.OnClickListener {

  final DiscoverRecyclerViewAdapter adapter;
  final ShareApi.DiscoverItemData item;
  final DiscoverRecyclerViewAdapter.DiscoverRecyclerViewHolder holder;
  final int position;

  DiscoverContentToggleListener(DiscoverRecyclerViewAdapter adapter, ShareApi.DiscoverItemData item, DiscoverRecyclerViewAdapter.DiscoverRecyclerViewHolder holder, int position) {
    this.adapter = adapter;
    this.item = item;
    this.holder = holder;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    // The branch reads the captured item but the flag is written through adapter.items at
    // position; both must be the same object, or repeated taps keep taking one branch.
    if (item.loaded) {
      holder.mContent.setMaxLines(3);
      ((ShareApi.DiscoverItemData) adapter.items.get(position)).loaded = false;
      holder.mContentBut.setText("全文");
    } else {
      holder.mContent.setMaxLines(100);
      ((ShareApi.DiscoverItemData) adapter.items.get(position)).loaded = true;
      holder.mContentBut.setText("收起");
    }
  }
}
