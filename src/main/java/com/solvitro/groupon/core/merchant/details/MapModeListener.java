/*
 * Switches the route drawn by MapMarkerFragmment whenever the travel-mode radio group changes,
 * with one route method for each button.
 */
package com.solvitro.groupon.core.merchant.details;

import android.widget.RadioGroup;

import com.solvitro.customer.R;

final class MapModeListener implements RadioGroup.OnCheckedChangeListener {
    final MapMarkerFragmment mapFragment;

    MapModeListener(MapMarkerFragmment mapMarkerFragmment) {
        this.mapFragment = mapMarkerFragmment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        //公交，自驾，步行

        switch (checkedId) {
            case R.id.id_map_bus:
                mapFragment.showBusRoute();
                break;
            case R.id.id_map_walk:
                mapFragment.showWalkRoute();
                break;
            case R.id.id_map_car:
                mapFragment.showDriveRoute();
                break;
            // Any other checked id, including the -1 that RadioGroup reports when the check is
            // cleared, leaves the current route unchanged.
            default:
        }
    }
}
