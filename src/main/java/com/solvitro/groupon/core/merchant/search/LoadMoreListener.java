/*
 * Load-more callback for the search list: it advances the activity's page counter, then calls the
 * activity's accessors with the current edit-text query.
 */
package com.solvitro.groupon.core.merchant.search;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class LoadMoreListener implements UltimateRecyclerView.c {
    final NewMerchantSearchActivity activity;

    LoadMoreListener(NewMerchantSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void f_() {
        // The page is raised first, so for example page 1 becomes 2 before access$4800 and
        // access$5800 are called.
        activity.page = 1 + activity.page;
        String q = activity.editText.getText().toString();
        NewMerchantSearchActivity.access$4800(activity, q);
        NewMerchantSearchActivity.access$5800(activity);
        // resetSearch is cleared last, after both accessor calls have returned.
        activity.resetSearch = false;
    }
}
