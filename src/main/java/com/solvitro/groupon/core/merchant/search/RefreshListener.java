/*
 * Pull-to-refresh handler for the search list. It calls access$5900, resets page to 1 and calls h
 * on the recycler view, then reruns access$4800 with the edit-text query and finally passes
 * recyclerView.d to RefreshHelper.stopRefreshIfOffline.
 */
package com.solvitro.groupon.core.merchant.search;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solvitro.groupon.common.util.RefreshHelper;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NewMerchantSearchActivity activity;

    RefreshListener(NewMerchantSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        NewMerchantSearchActivity.access$5900(activity);
        // page goes back to 1 before access$4800 runs, where LoadMoreListener increments it
        // instead.
        activity.page = 1;
        String q = activity.editText.getText().toString();
        activity.recyclerView.h();
        NewMerchantSearchActivity.access$4800(activity, q);
        RefreshHelper.stopRefreshIfOffline(activity.recyclerView.d, activity);
    }
}
