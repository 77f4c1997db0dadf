// Stand-in for the AMap 2D map SDK's drawn line (a map service that can't be had here).
package com.amap.api.maps2d.model;

import com.amap.api.maps2d.AMap;

import java.util.List;

public final class Polyline {
    private final AMap map;
    public final List<LatLng> points;
    public final int color;

    public Polyline(AMap map, List<LatLng> points, int color) {
        this.map = map;
        this.points = points;
        this.color = color;
    }

    public void remove() {
        map.remove(this);
    }
}
