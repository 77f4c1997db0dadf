/*
 * Handles taps on map markers, where each marker's object is an Integer holding either an index
 * into the fragment's merchants list or -1. Tapping an indexed marker restores the previous
 * selection's icon, paints the tapped marker red and records it as selected. Tapping a -1 marker
 * zooms in on it and requests nearby merchants again.
 */
package com.solvitro.groupon.core.merchant.map;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.solvitro.customer.R;

final class MarkerClickListener implements AMap.OnMarkerClickListener {
    final MapSearchFragment target;

    MarkerClickListener(MapSearchFragment target) {
        this.target = target;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        if (((int) ((Integer) marker.getObject()).intValue()) != -1) {
            final int index = ((Integer) marker.getObject()).intValue();
            // reset last select marker icon
            if (((target.selectedMarker) != null) && (target.merchants != null)
                    && (target.merchants.size() >= index)) {
                // A stored verify status of "1" gives the light red icon; any other value gives
                // the dark one.
                if (target.selectedSnippet.equals("1")) {
                    target.applyMarkerIcon(target.selectedMarker, R.drawable.icon_map_marker_light_red);
                } else {
                    target.applyMarkerIcon(target.selectedMarker, R.drawable.icon_map_marker_dark);
                }
            }
            // set icon for current selected
            target.applyMarkerIcon(marker, R.drawable.icon_map_marker_red);
            // update record
            target.selectedMarkerIndex = index;
            target.selectedSnippet = target.merchants.get(index).verifyStatus;
            target.selectedMarker = marker;

        } else {
            // For example, zoom 14.0 becomes 14.5. Because currentZoom is updated before
            // animating, the camera listener sees no change above 0.3 once the camera settles at
            // that zoom, so it does not request again.
            target.currentZoom = (float) (target.currentZoom + 0.5);
            target.aMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(new LatLng(marker.getPosition().latitude, marker
                            .getPosition().longitude), target.currentZoom));
            target.searchRadius =
                    (int) (MapSearchFragment.HALF_SCREEN_WIDTH * target.aMap.getScalePerPixel());
            target.requestNearbyMerchants(target.searchLatitude, target.searchLongitude,
                    target.searchRadius);
        }
        // Returning true marks the tap as handled.
        return true;
    }
}
