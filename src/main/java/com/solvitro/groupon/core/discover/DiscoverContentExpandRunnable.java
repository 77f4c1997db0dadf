/*
 * Decides, once an item's text is set, whether the expand/collapse button is needed and which
 * state it shows, based on the item's loaded flag.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

final class DiscoverContentExpandRunnable implements Runnable {

  final DiscoverRecyclerViewAdapter adapter;
  final DiscoverRecyclerViewAdapter.DiscoverRecyclerViewHolder holder;
  final ShareApi.DiscoverItemData item;

  DiscoverContentExpandRunnable(DiscoverRecyclerViewAdapter adapter, DiscoverRecyclerViewAdapter.DiscoverRecyclerViewHolder holder, ShareApi.DiscoverItemData item) {
    this.adapter = adapter;
    this.holder = holder;
    this.item = item;
  }

  @Override public final void run() {
    // Text of three lines or fewer needs no toggle and hides the button; five lines, for example,
    // show it.
    if (holder.mContent.getLineCount() > 3) {
      holder.mContentBut.setVisibility(View.VISIBLE);
      if (item.loaded) {
        // loaded true means the item was left expanded, so it keeps the 100-line limit.
        holder.mContent.setMaxLines(100);
        holder.mContentBut.setText("收起");
      } else {
        holder.mContent.setMaxLines(3);
        holder.mContentBut.setText("全文");
      }
    } else {
      holder.mContentBut.setVisibility(View.GONE);
    }
  }
}
