/*
 * Restarts the points list from its first page when a swipe refresh fires. It reloads, then passes
 * the list's d and the activity to RefreshHelper.stopRefreshIfOffline.
 */
package com.solvitro.groupon.core.user.points;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solvitro.groupon.common.util.RefreshHelper;

final class PointsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PointsTabFragment fragment;

    PointsRefreshListener(PointsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        PointsTabFragment pointsTabFragment = this.fragment;
        pointsTabFragment.mPointsListView.i();
        pointsTabFragment.refreshing = false;
        // State is reset before loadPoints so the request is built for page 1. In the other order
        // it would reload whatever page load-more had reached, such as page 4.
        pointsTabFragment.page = 1;
        pointsTabFragment.noMoreData = false;
        this.fragment.loadPoints();
        RefreshHelper.stopRefreshIfOffline(this.fragment.mPointsListView.d, this.fragment.getActivity());
    }
}
