/*
 * Answers the list's load-more callback by clearing refreshing before calling loadMerchants,
 * unlike the filter and pull-to-refresh paths, which set it.
 */
package com.solvitro.groupon.core.merchant.category;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

/**
 * 加载更多
 */
final class LoadMoreListener implements UltimateRecyclerView.c {
    final MerchantCategoryFragment fragment;

    LoadMoreListener(MerchantCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void f_() {
        fragment.refreshing = false;
        fragment.loadMerchants();
    }
}
