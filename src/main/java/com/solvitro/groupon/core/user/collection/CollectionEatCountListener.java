package com.solvitro.groupon.core.user.collection;

import com.d.a.af;

/**
 * On each update, stores the Integer from animator.m() as itemTranslationX and redraws every row.
 */
final class CollectionEatCountListener implements af.b_2 {
  final CollectionEatAdapter adapter;

  CollectionEatCountListener(CollectionEatAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void a(af animator) {
    this.adapter.itemTranslationX = ((Integer) animator.m()).intValue();
    this.adapter.notifyDataSetChanged();
  }
}
