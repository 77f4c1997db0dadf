/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through to
 * CollectionEatFragment.onClick with the clicked view; binder and target are set once at
 * construction and never reassigned.
 */
package com.solvitro.groupon.core.user.collection;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CollectionEatClickListenerA extends DebouncingOnClickListener {
  final CollectionEatFragment$$ViewBinder binder;
  final CollectionEatFragment target;

  CollectionEatClickListenerA(CollectionEatFragment$$ViewBinder binder, CollectionEatFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    this.target.onClick(view);
  }
}
