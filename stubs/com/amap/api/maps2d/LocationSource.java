// Stand-in for the AMap 2D map SDK's my-location source (a map service that can't be had here).
package com.amap.api.maps2d;

/** The map activates its source when my-location is enabled, and deactivates it when disabled. */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
    }
}
