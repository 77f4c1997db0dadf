/*
 * When run, switches on the refresh indicator of the activity's recycler view, reading
 * foodNotesRecyclerView at run time rather than at construction.
 */
package com.solvitro.groupon.core.publish.foodnotes;

final class RefreshRunnable implements Runnable {
    final FoodNotesShowActivity activity;

    RefreshRunnable(FoodNotesShowActivity foodNotesShowActivity) {
        this.activity = foodNotesShowActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.foodNotesRecyclerView.refreshLayout.setRefreshing(true);
    }
}
