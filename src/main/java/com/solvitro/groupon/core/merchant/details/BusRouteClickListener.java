/*
 * Handles a tap on one bus-route page by filling the fragment's route list with that page's step
 * and showing the list.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

final class BusRouteClickListener implements View.OnClickListener {
    final BusRoutePagerAdapter pagerAdapter;
    final int position;

    BusRouteClickListener(BusRoutePagerAdapter busRoutePagerAdapter, int i) {
        this.pagerAdapter = busRoutePagerAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // The position is the page index set by BusRoutePagerAdapter, and it picks the same step
        // from busPath.
        this.pagerAdapter.fragment.routeList.setAdapter(this.pagerAdapter.fragment.new BusStepAdapter(this.pagerAdapter.busPath.getSteps().get(this.position)));
        // 0 is View.VISIBLE, which reveals the route list panel.
        this.pagerAdapter.fragment.routeListLayout.setVisibility(0);
    }
}
