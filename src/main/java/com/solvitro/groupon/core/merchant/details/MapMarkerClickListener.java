/*
 * Shows the fragment's route list panel on tap; 0 is View.VISIBLE. The list keeps whatever adapter
 * was last set on it.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

final class MapMarkerClickListener implements View.OnClickListener {
    final MapMarkerFragmment fragment;

    MapMarkerClickListener(MapMarkerFragmment mapMarkerFragmment) {
        this.fragment = mapMarkerFragmment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.routeListLayout.setVisibility(0);
    }
}
