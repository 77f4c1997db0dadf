/*
 * Prepares a delete for one item: stores its position and shareId on the adapter, then shows the
 * delete dialog.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

final class DiscoverPraiseSelectListener implements View.OnClickListener {

  final DiscoverRecyclerViewAdapter adapter;
  final int position;
  final ShareApi.DiscoverItemData item;

  DiscoverPraiseSelectListener(DiscoverRecyclerViewAdapter adapter, int position, ShareApi.DiscoverItemData item) {
    this.adapter = adapter;
    this.position = position;
    this.item = item;
  }

  @Override public final void onClick(View view) {
    adapter.deletePosition = position;
    // Must be set before showDeleteDialog, since DialogShareListener deletes by lastKeyword.
    adapter.lastKeyword = item.shareId;
    adapter.showDeleteDialog();
  }
}
