/*
 * Opens the detail screen for a dynamics search result and records the search keyword in the third
 * tab's history. The intent carries the result's shareId, and the keyword is saved only the first
 * time it appears.
 */
package com.solvitro.groupon.core.merchant.adapter;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.core.discover.DiscoverDetailActivity;
import com.solvitro.groupon.core.merchant.search.SearchHistory;
import com.solvitro.groupon.db.cache.DynamicSearchCache;

final class DiscoverHistoryClickListener implements View.OnClickListener {
    final MerchantSearchAdapter adapter;
    final int position;

    DiscoverHistoryClickListener(final MerchantSearchAdapter adapter, final int n) {
        this.adapter = adapter;
        this.position = n;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(adapter.context, DiscoverDetailActivity.class);
        intent.putExtra("shareId", adapter.searchResult.dynamics.get(position).shareId);
        adapter.context.startActivity(intent);
        // The containsString check keeps the keyword from being stored twice. When the keyword is
        // new, it is written to the persistent cache and the in-memory list, and event 116 is sent
        // on the "merchant_search" channel.
        if (!MerchantSearchAdapter.containsString(SearchHistory.getInstance().thirdTabItems, adapter.keyword)) {
            DynamicSearchCache.getInstance().insert(adapter.keyword);
            SearchHistory.getInstance().thirdTabItems.add(adapter.keyword);
            EventBus.getInstance().dispatchEvent(new EventData("merchant_search", 116, true));
        }
    }
}
