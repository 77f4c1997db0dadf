/*
 * Forwards each click that the ButterKnife debouncing base class lets through to
 * FoodNotesFragment.next() on the fragment it was built with.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class NextClickListener extends DebouncingOnClickListener {

    final FoodNotesFragment$$ViewBinder binder;
    final FoodNotesFragment fragment;

    NextClickListener(FoodNotesFragment$$ViewBinder binder, FoodNotesFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    public final void doClick(View view) {
        this.fragment.next();
    }

}
