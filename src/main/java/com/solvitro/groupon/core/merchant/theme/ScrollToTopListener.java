/*
 * Bottom toolbar scroll action: it asks the layout manager of mThemeRecyclerview's field b to
 * scroll smoothly to adapter position 5, passing a new empty RecyclerView.State.
 */
package com.solvitro.groupon.core.merchant.theme;

import android.support.v7.widget.RecyclerView;

import com.solvitro.groupon.ui.BottomToolBar;

final class ScrollToTopListener implements BottomToolBar.OnScrollTopListener {
    final ThemeActivity activity;

    ScrollToTopListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        this.activity.mThemeRecyclerview.b.getLayoutManager().smoothScrollToPosition(this.activity
                .mThemeRecyclerview.b, new RecyclerView.State(), 5);
    }
}
