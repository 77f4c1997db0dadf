/*
 * Opens the article detail screen for a news search result and records the search keyword in the
 * second tab's history. A keyword already present in that tab is not saved again.
 */
package com.solvitro.groupon.core.merchant.adapter;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.core.information.InformationDetailActivity;
import com.solvitro.groupon.core.merchant.search.SearchHistory;
import com.solvitro.groupon.db.cache.NewsSearchCache;

final class InformationHistoryClickListener implements View.OnClickListener {
    final MerchantSearchAdapter adapter;
    final int position;

    InformationHistoryClickListener(final MerchantSearchAdapter adapter, final int n) {
        this.adapter = adapter;
        this.position = n;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(adapter.context, InformationDetailActivity.class);
        // The article id is passed as a String extra, built by appending it to an empty
        // StringBuilder.
        intent.putExtra("articleId", new StringBuilder().append(adapter.searchResult.news.get(position).articleId).toString());
        adapter.context.startActivity(intent);
        // A new keyword goes to both the persistent news cache and the in-memory list, followed by
        // event 116 on "merchant_search". A repeated keyword does neither.
        if (!MerchantSearchAdapter.containsString(SearchHistory.getInstance().secondTabItems, adapter.keyword)) {
            NewsSearchCache.getInstance().insert(adapter.keyword);
            SearchHistory.getInstance().secondTabItems.add(adapter.keyword);
            EventBus.getInstance().dispatchEvent(new EventData("merchant_search", 116, true));
        }
    }
}
