/*
 * Clears one tab's search history when the adapter's clear row is tapped. It empties the stored
 * cache and the in-memory SearchHistory list for that tab, then empties the adapter's own list and
 * redraws it. Mode 1 is the shop tab, 2 the news tab and 3 the dynamics tab.
 */
package com.solvitro.groupon.core.merchant.adapter;

import android.view.View;

import com.solvitro.groupon.core.merchant.search.SearchHistory;
import com.solvitro.groupon.db.cache.DynamicSearchCache;
import com.solvitro.groupon.db.cache.NewsSearchCache;
import com.solvitro.groupon.db.cache.ShopSearchCache;

final class ClearHistoryClickListener implements View.OnClickListener {
    final TextViewLinearLayoutAdapter adapter;

    ClearHistoryClickListener(final TextViewLinearLayoutAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        // The adapter mode selects which tab's stored history is cleared
        switch (this.adapter.mode) {
            case 1: {
                ShopSearchCache.getInstance().deleteAll();
                SearchHistory.getInstance().firstTabItems.clear();
                break;
            }
            case 2: {
                NewsSearchCache.getInstance().deleteAll();
                SearchHistory.getInstance().secondTabItems.clear();
                break;
            }
            case 3: {
                DynamicSearchCache.getInstance().deleteAll();
                SearchHistory.getInstance().thirdTabItems.clear();
                break;
            }
        }
        // This runs for every mode. A mode outside 1 to 3, such as the default 0, clears only the
        // adapter's list and leaves the stored history alone. Once the list is empty, the adapter
        // shows its empty-history row.
        this.adapter.searchItems.clear();
        this.adapter.notifyDataSetChanged();
    }
}
