/*
 * Watches map camera moves for the map search fragment. When a move ends, it stores the new centre
 * and a search radius on the fragment, then asks the fragment for nearby merchants if the zoom
 * changed noticeably or this is the first settled position.
 */
package com.solvitro.groupon.core.merchant.map;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;

final class CameraChangeListener implements AMap.OnCameraChangeListener {
    final MapSearchFragment target;

    CameraChangeListener(MapSearchFragment target) {
        this.target = target;
    }

    @Override
    public final void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public final void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The radius is half the screen width in pixels times the map's scale per pixel; for
        // example, 540 px at 2.0 gives 1080.
        target.searchRadius = (int) (MapSearchFragment.HALF_SCREEN_WIDTH * target.aMap.getScalePerPixel());
        target.searchLatitude = cameraPosition.target.latitude;
        target.searchLongitude = cameraPosition.target.longitude;

        final float newZoomLevel = cameraPosition.zoom;
        // A change of 0.3 or less, such as 15.0 to 15.2, keeps the old zoom and sends no request.
        if (Math.abs(target.currentZoom - newZoomLevel) > 0.3) {
            target.currentZoom = newZoomLevel;
            target.requestNearbyMerchants(target.searchLatitude, target.searchLongitude, target.searchRadius);
        }
        // This check runs even when the zoom branch already sent a request, so the first settled
        // move can send two.
        if (target.firstLocate) {
            target.firstLocate = false;
            target.requestNearbyMerchants(target.searchLatitude, target.searchLongitude,
                    target.searchRadius);
        }
    }
}
