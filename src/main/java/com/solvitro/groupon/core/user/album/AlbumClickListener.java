/*
 * Hands each debounced click on to the fragment's onClick, which picks the action by view id; the
 * binder field is stored but never read here.
 */
package com.solvitro.groupon.core.user.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AlbumClickListener extends DebouncingOnClickListener {
  final DynamicFragment$$ViewBinder binder;
  final DynamicFragment fragment;

  AlbumClickListener(DynamicFragment$$ViewBinder binder, DynamicFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
