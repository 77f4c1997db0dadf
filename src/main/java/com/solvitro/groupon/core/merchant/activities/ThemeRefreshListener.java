/*
 * Handles pull-to-refresh on the theme list by resetting paging to page 1, restarting location
 * updates when the network is up, and reloading.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.common.util.RefreshHelper;
import com.solvitro.groupon.core.merchant.location.LocationManager;

final class ThemeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final OldThemeFragment fragment;

    ThemeRefreshListener(final OldThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Location is only restarted when the network is available. The reload below runs either
        // way.
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity(), false)) {
            LocationManager.getInstance().startLocation();
        }
        // These must be set before loadPage so it loads page 1 as a refresh. The refreshing flag
        // also blocks the load-more listener meanwhile.
        fragment.loadingMore = false;
        fragment.page = 1;
        fragment.refreshing = true;
        fragment.loadPage();
        RefreshHelper.stopRefreshIfOffline(fragment.mAllThemeRecyclerView.d, fragment.getActivity());
        fragment.mAllThemeRecyclerView.h();
    }
}
