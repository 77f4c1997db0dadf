// Stand-in for the AMap 2D map SDK's control settings (a map service that can't be had here).
package com.amap.api.maps2d;

/** The stand-in map draws no buttons, so there is nothing to switch. */
public final class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
