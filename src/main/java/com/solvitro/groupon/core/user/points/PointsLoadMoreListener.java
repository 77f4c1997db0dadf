/*
 * Advances the points list by one page per f_ call: it marks the fragment as refreshing, bumps
 * page and reloads, unless the fragment has flagged noMoreData.
 */
package com.solvitro.groupon.core.user.points;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class PointsLoadMoreListener implements UltimateRecyclerView.c {

    final PointsTabFragment fragment;

    PointsLoadMoreListener(PointsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void f_() {
        // PointsRefreshListener clears noMoreData, so once it is set, calls here do nothing until
        // a refresh runs.
        if (!this.fragment.noMoreData) {
            this.fragment.refreshing = true;
            this.fragment.page++;
            this.fragment.loadPoints();
        }
    }
}
