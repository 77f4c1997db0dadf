/*
 * Debounced click binding that forwards a tap to UserAlbumMsgActivity.onClick, following the same
 * pattern as PraiseActivityClickListener with the ViewBinder held alongside the activity.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UserAlbumActivityClickListener extends DebouncingOnClickListener {
  final UserAlbumMsgActivity$$ViewBinder viewBinder;
  final UserAlbumMsgActivity activity;

  UserAlbumActivityClickListener(UserAlbumMsgActivity$$ViewBinder viewBinder,
      UserAlbumMsgActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    this.activity.onClick();
  }
}
