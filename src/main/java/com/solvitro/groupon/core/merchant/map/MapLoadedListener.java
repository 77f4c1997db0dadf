/*
 * Map-loaded callback that keeps its fragment, but onMapLoaded has an empty body, so map loading
 * starts no work here.
 */
package com.solvitro.groupon.core.merchant.map;

import com.amap.api.maps2d.AMap;

final class MapLoadedListener implements AMap.OnMapLoadedListener {
    final MapSearchFragment target;

    MapLoadedListener(MapSearchFragment target) {
        this.target = target;
    }

    @Override
    public final void onMapLoaded() {
    }
}
