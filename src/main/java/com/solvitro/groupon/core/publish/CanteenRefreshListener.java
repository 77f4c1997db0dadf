/*
 * When f_() runs, reloads canteens through the fragment: searchCanteens while its searching flag
 * is set, loadCanteens otherwise.
 */
package com.solvitro.groupon.core.publish;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class CanteenRefreshListener implements UltimateRecyclerView.c {
    final PublishSelectCanteenFragment fragment;

    CanteenRefreshListener(PublishSelectCanteenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void f_() {
        if (!fragment.searching) {
            fragment.loadCanteens();
        } else {
            fragment.searchCanteens();
        }
    }
}
