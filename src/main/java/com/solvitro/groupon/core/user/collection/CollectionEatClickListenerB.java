/*
 * Passes each click that ButterKnife's DebouncingOnClickListener does not suppress straight to
 * CollectionEatFragment.onClick, handing over the same view; both references are fixed when the
 * listener is built.
 */
package com.solvitro.groupon.core.user.collection;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CollectionEatClickListenerB extends DebouncingOnClickListener {
  final CollectionEatFragment$$ViewBinder binder;
  final CollectionEatFragment target;

  CollectionEatClickListenerB(CollectionEatFragment$$ViewBinder binder, CollectionEatFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    this.target.onClick(view);
  }
}
