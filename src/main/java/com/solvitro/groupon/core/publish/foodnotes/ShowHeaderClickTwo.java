/*
 * Debounced click handler that passes the clicked view on to the header holder's onClick, so this
 * binding shares one handler method with the header's other bound views; the binder is kept
 * alongside the holder.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShowHeaderClickTwo extends DebouncingOnClickListener {
    final FoodNotesShowActivity$FoodNotesShowHeader$$ViewBinder binder;
    final FoodNotesShowActivity.FoodNotesShowHeader holder;

    ShowHeaderClickTwo(FoodNotesShowActivity$FoodNotesShowHeader$$ViewBinder binder, FoodNotesShowActivity.FoodNotesShowHeader holder) {

        super();
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is handed over unchanged.
        holder.onClick(view);
    }
}
