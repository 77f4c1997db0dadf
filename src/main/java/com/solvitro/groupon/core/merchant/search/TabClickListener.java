/*
 * Handles section clicks from MerchantSearchAdapter, where sections 0, 1 and 2 map to the shops,
 * news and dynamics lists of the activity's searchResult.
 */
package com.solvitro.groupon.core.merchant.search;

import android.widget.Toast;

import com.solvitro.groupon.core.merchant.adapter.MerchantSearchAdapter;

final class TabClickListener implements MerchantSearchAdapter.OnSectionClickListener {
    final NewMerchantSearchActivity activity;

    TabClickListener(NewMerchantSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSectionClick(int pos) {
        // A section is opened through access$5700 with its index only when its list is non-empty;
        // an empty list or any other index, such as 3, shows a short toast instead.
        if ((pos == 0) && (activity.searchResult.shops.size() != 0)) {
            NewMerchantSearchActivity.access$5700(activity, pos);
        } else if ((pos == 1) && (activity.searchResult.news.size() != 0)) {
            NewMerchantSearchActivity.access$5700(activity, pos);
        } else if ((pos == 2) && (activity.searchResult.dynamics.size() != 0)) {
            NewMerchantSearchActivity.access$5700(activity, pos);
        } else {
            Toast.makeText(activity, "暂无相关内容", Toast.LENGTH_SHORT).show();
        }
    }
}
