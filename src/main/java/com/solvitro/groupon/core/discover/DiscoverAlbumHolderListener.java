/*
 * Click handler that hands its bound item to the adapter's shareItem, keeping no state beyond the
 * adapter and item given at construction.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

final class DiscoverAlbumHolderListener implements View.OnClickListener {

  final DiscoverRecyclerViewAdapter adapter;
  final ShareApi.DiscoverItemData item;

  DiscoverAlbumHolderListener(DiscoverRecyclerViewAdapter adapter, ShareApi.DiscoverItemData item) {
    this.adapter = adapter;
    this.item = item;
  }

  /**
   * Delegates entirely to the adapter, which shares the item.
   */
  @Override public final void onClick(View view) {
    adapter.shareItem(item);
  }
}
