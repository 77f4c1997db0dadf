/*
 * Marks the search map fragment as loading more, then asks the shared MapDataLoader for the next
 * page of merchants that match the fragment's keyword.
 */
package com.solvitro.groupon.core.merchant.map;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class FragmentLoadMoreListener implements UltimateRecyclerView.c {
    final SearchMapShopFragment fragment;

    FragmentLoadMoreListener(SearchMapShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void f_() {
        fragment.loadingMore = true;
        // The pre-increment stores the new page on the fragment before the request, so a fragment
        // on page 1 moves to 2 and requests 2.
        MapDataLoader.getInstance().searchMerchants(fragment, fragment.keyword, ++fragment.page);
    }
}
