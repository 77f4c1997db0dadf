/*
 * Sends clicks admitted by ButterKnife's debouncing listener on to the fragment's onClick, passing
 * the view so the fragment can branch on it. The binder is only held.
 */
package com.solvitro.groupon.core.merchant.map;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MapSearchFourthClickListener extends DebouncingOnClickListener {
  final MapSearchFragment$$ViewBinder binder;
  final MapSearchFragment target;

  MapSearchFourthClickListener(MapSearchFragment$$ViewBinder binder, MapSearchFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public final void doClick(View view) {
    target.onClick(view);
  }
}
