/*
 * Handles pull-to-refresh. Location is restarted when a network is available, the load is marked
 * as a refresh, the header style is set, and merchants are reloaded.
 */
package com.solvitro.groupon.core.merchant.category;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.common.util.RefreshHelper;
import com.solvitro.groupon.core.merchant.location.LocationManager;

/**
 * 下拉刷新
 */
final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MerchantCategoryFragment fragment;

    RefreshListener(MerchantCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Only the location restart is skipped offline; the flag, the header style and the reload
        // below run either way.
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity(), false)) {
            LocationManager.getInstance().startLocation();
        }

        fragment.refreshing = true;
        fragment.setupRefreshHeaderStyle();

        fragment.loadMerchants();
        // Runs only after the load has been started, with the list's refresh layout and the
        // activity.
        RefreshHelper.stopRefreshIfOffline(fragment.mCategoryResults.d, fragment.getActivity());
    }
}
