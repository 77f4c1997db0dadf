/*
 * Opens the merchant details screen for a shop search result and records the search keyword in the
 * first tab's history. It writes to the shop cache and the in-memory list, then sends event 116,
 * but only when the keyword is new.
 */
package com.solvitro.groupon.core.merchant.adapter;

import android.view.View;

import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.core.merchant.details.MerchantDetailsActivity;
import com.solvitro.groupon.core.merchant.search.SearchHistory;
import com.solvitro.groupon.db.cache.ShopSearchCache;

final class MerchantHistoryClickListener implements View.OnClickListener {
    final MerchantSearchAdapter adapter;
    final int position;

    MerchantHistoryClickListener(final MerchantSearchAdapter adapter, final int n) {
        this.adapter = adapter;
        this.position = n;
    }

    @Override
    public final void onClick(final View view) {
        MerchantDetailsActivity.launch(adapter.context, adapter.searchResult.shops.get(position).merchantId);
        if (!MerchantSearchAdapter.containsString(SearchHistory.getInstance().firstTabItems, adapter.keyword)) {
            ShopSearchCache.getInstance().insert(adapter.keyword);
            SearchHistory.getInstance().firstTabItems.add(adapter.keyword);
            EventBus.getInstance().dispatchEvent(new EventData("merchant_search", 116, true));
        }
    }
}
