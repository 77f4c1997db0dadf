/*
 * On the bottom toolbar's action, collapses the app bar and asks the layout manager of
 * foodNotesRecyclerView.b to smooth-scroll to adapter position 5, passing a fresh
 * RecyclerView.State.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.support.v7.widget.RecyclerView;

import com.solvitro.groupon.ui.BottomToolBar;

final class ScrollToTopListener implements BottomToolBar.CommentClickListener {
    final FoodNotesShowActivity activity;

    ScrollToTopListener(FoodNotesShowActivity activity) {
        this.activity = activity;
    }

    public final void onAction() {
        activity.appBarLayout.setExpanded(false);
        activity.foodNotesRecyclerView.b.getLayoutManager().smoothScrollToPosition(activity.foodNotesRecyclerView.b, new RecyclerView.State(), 5);
    }
}
