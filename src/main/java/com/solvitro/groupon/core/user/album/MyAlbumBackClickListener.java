/*
 * Debounced click listener that calls MyAlbumActivity.back() for the view it is set on; the
 * clicked View itself is not looked at.
 */
package com.solvitro.groupon.core.user.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyAlbumBackClickListener extends DebouncingOnClickListener {
  final MyAlbumActivity$$ViewBinder viewBinder;
  final MyAlbumActivity target;

  MyAlbumBackClickListener(
      MyAlbumActivity$$ViewBinder viewBinder, MyAlbumActivity target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.back();
  }
}
