/*
 * Forwards a click to FoodNotesShowActivity.share(). The debouncing base class filters rapid
 * repeat clicks before doClick runs, and the view binder is stored but doClick uses only the
 * activity.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShareClickListener extends DebouncingOnClickListener {
    final FoodNotesShowActivity activity;
    final FoodNotesShowActivity$$ViewBinder binder;

    ShareClickListener(FoodNotesShowActivity$$ViewBinder foodNotesShowActivity$$ViewBinder, FoodNotesShowActivity foodNotesShowActivity) {
        super();
        this.binder = foodNotesShowActivity$$ViewBinder;
        this.activity = foodNotesShowActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        this.activity.share();
    }
}
