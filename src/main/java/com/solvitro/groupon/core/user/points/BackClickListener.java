/*
 * Debounced click listener for the back view that calls PointsFragment.onBack, which finishes the
 * host activity; doClick does not use the stored binder reference.
 */
package com.solvitro.groupon.core.user.points;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener extends DebouncingOnClickListener {
    final PointsFragment$$ViewBinder binder;
    final PointsFragment fragment;

    BackClickListener(PointsFragment$$ViewBinder viewBinder, PointsFragment fragment) {
        this.binder = viewBinder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View p1) {
        this.fragment.onBack();
    }
    
}
