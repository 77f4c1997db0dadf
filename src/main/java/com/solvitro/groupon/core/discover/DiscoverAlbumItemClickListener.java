/*
 * Opens the album of a user from an item's praise list, passing that PraiseUser's userId and
 * userNick.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import com.solvitro.groupon.core.user.album.AlbumActivity;

final class DiscoverAlbumItemClickListener implements View.OnClickListener {
  final DiscoverRecyclerViewAdapter adapter;
  final ShareApi.DiscoverItemData.PraiseUser item;

  DiscoverAlbumItemClickListener(DiscoverRecyclerViewAdapter adapter, ShareApi.DiscoverItemData.PraiseUser item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override public final void onClick(View view) {
    // Skipped when the adapter's context is already an AlbumActivity, the same guard
    // DiscoverAlbumClickListener uses.
    if (!(adapter.context instanceof AlbumActivity)) {
      AlbumActivity.start(adapter.context, item.userId, item.userNick);
    }
  }
}
