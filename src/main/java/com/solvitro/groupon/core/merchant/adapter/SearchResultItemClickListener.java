/*
 * Opens the detail screen for a row tapped in one of the search result lists. The position field,
 * fixed at construction, picks the section. Section 0 holds shops and opens merchant details, 1
 * holds news and opens the article detail, and 2 holds dynamics and opens the album.
 */
package com.solvitro.groupon.core.merchant.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvitro.groupon.core.information.InformationDetailActivity;
import com.solvitro.groupon.core.merchant.details.MerchantDetailsActivity;
import com.solvitro.groupon.core.user.album.AlbumActivity;

final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final MerchantSearchAdapter adapter;
    final int position;

    SearchResultItemClickListener(final MerchantSearchAdapter adapter, final int n) {
        this.adapter = adapter;
        this.position = n;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        // Here position is the section, while n is the row tapped within that section's list, so n
        // indexes that list. A position outside 0 to 2 ignores the tap.
        if (this.position == 0) {
            MerchantDetailsActivity.launch(adapter.context, adapter.searchResult.shops.get(n).merchantId);
        } else if (this.position == 1) {
            final Intent intent = new Intent(adapter.context, InformationDetailActivity.class);
            intent.putExtra("articleId", new StringBuilder().append(adapter.searchResult.news.get(n).articleId).toString());
            adapter.context.startActivity(intent);
        } else if (this.position == 2) {
            final Intent intent2 = new Intent(adapter.context, AlbumActivity.class);
            intent2.putExtra("shareId", adapter.searchResult.dynamics.get(n).shareId);
            adapter.context.startActivity(intent2);
        }
    }
}
