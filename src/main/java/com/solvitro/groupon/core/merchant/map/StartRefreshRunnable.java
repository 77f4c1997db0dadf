/*
 * Runnable that calls setRefreshing(true) through the d member of the fragment's
 * mMapSearchRecyclerview, so the refreshing state turns on whenever the runnable runs.
 */
package com.solvitro.groupon.core.merchant.map;

final class StartRefreshRunnable implements Runnable {
    final SearchMapShopFragment fragment;

    StartRefreshRunnable(SearchMapShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.mMapSearchRecyclerview.d.setRefreshing(true);
    }
}
