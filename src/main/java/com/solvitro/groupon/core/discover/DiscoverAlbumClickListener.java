/*
 * Opens the album screen of an item's author, passing the item's userId and nick to
 * AlbumActivity.start.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import com.solvitro.groupon.core.user.album.AlbumActivity;

final class DiscoverAlbumClickListener implements View.OnClickListener {

  final DiscoverRecyclerViewAdapter adapter;
  final ShareApi.DiscoverItemData item;

  DiscoverAlbumClickListener(DiscoverRecyclerViewAdapter adapter, ShareApi.DiscoverItemData item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override public final void onClick(View view) {
    // When the adapter's context is already an AlbumActivity the click does nothing, so tapping an
    // author there never stacks another album screen.
    if (!(adapter.context instanceof AlbumActivity)) {
      AlbumActivity.start(adapter.context, item.userId, item.nick);
    }
  }
}
