/*
 * Click handler, debounced by the ButterKnife base class, that forwards a tap to the fragment's
 * back() method; it holds the binder alongside the fragment.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener extends DebouncingOnClickListener {
    final FoodNotesFragment$$ViewBinder binder;
    final FoodNotesFragment fragment;

    BackClickListener(FoodNotesFragment$$ViewBinder binder, FoodNotesFragment fragment) {

        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.back();
    }
}
