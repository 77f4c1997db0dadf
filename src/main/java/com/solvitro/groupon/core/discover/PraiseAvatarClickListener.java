/*
 * Opens the album of the user in a praise list row, passing the parsed PraiseItem's userId and
 * nickName; unlike the discover listeners it has no AlbumActivity guard.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import com.solvitro.groupon.core.user.album.AlbumActivity;

final class PraiseAvatarClickListener implements View.OnClickListener {
  final PraiseRecyclerApater adapter;
  final PraiseListParser.PraiseItem item;

  PraiseAvatarClickListener(PraiseRecyclerApater adapter, PraiseListParser.PraiseItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override public final void onClick(View v) {
    AlbumActivity.start(adapter.context, item.userId, item.nickName);
  }
}
