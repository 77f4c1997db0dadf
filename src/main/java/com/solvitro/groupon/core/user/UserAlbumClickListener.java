/*
 * Debounced click handler created with UserFragment's view binder; ButterKnife's base class
 * ignores rapid repeat clicks, and each accepted click calls the fragment's onUserAlbum.
 */
package com.solvitro.groupon.core.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UserAlbumClickListener extends DebouncingOnClickListener {
  final UserFragment$$ViewBinder binder;
  final UserFragment fragment;

  UserAlbumClickListener(UserFragment$$ViewBinder binder, UserFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onUserAlbum();
  }
}
