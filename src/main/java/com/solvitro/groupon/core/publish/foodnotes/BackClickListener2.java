/*
 * Forwards a click to FoodNotesShowActivity.back(). The debouncing base class filters rapid repeat
 * clicks before doClick runs, and the view binder is stored but never read here.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener2 extends DebouncingOnClickListener {
    final FoodNotesShowActivity activity;
    final FoodNotesShowActivity$$ViewBinder binder;

    BackClickListener2(FoodNotesShowActivity$$ViewBinder foodNotesShowActivity$$ViewBinder, FoodNotesShowActivity foodNotesShowActivity) {
        super();
        this.binder = foodNotesShowActivity$$ViewBinder;
        this.activity = foodNotesShowActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        this.activity.back();
    }
}
