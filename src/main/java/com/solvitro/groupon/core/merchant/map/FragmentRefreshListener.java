/*
 * Pull-to-refresh handler for the search map shop list: it clears the fragment's loadingMore flag,
 * resets its page and requests that page again for the current keyword.
 */
package com.solvitro.groupon.core.merchant.map;

import android.support.v4.widget.SwipeRefreshLayout;

final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SearchMapShopFragment fragment;

    FragmentRefreshListener(SearchMapShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadingMore = false;
        // This must run before the request, because the request reads fragment.page as soon as it
        // is called.
        SearchMapShopFragment.resetPage(fragment);
        MapDataLoader.getInstance().searchMerchants(fragment, fragment.keyword, fragment.page);
    }
}
