/*
 * Triggers loading the next page of the theme list when the recycler view asks for more, unless a
 * pull-to-refresh is in progress.
 */
package com.solvitro.groupon.core.merchant.activities;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class ThemeLoadMoreListener implements UltimateRecyclerView.c {
    final OldThemeFragment fragment;

    ThemeLoadMoreListener(final OldThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void f_() {
        // The refreshing flag is set by the refresh listener, so load-more is skipped while page 1
        // is being reloaded.
        if (!fragment.refreshing) {
            fragment.loadingMore = true;
            ++fragment.page;
            fragment.loadPage();
        }
    }
}
