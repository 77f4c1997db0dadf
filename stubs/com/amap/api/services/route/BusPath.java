// Stand-in for the AMap search SDK's bus path (a map service that can't be had here).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class BusPath extends Path {
    private final List<BusStep> steps;

    BusPath(float distance, long duration, List<LatLonPoint> polyline, List<BusStep> steps) {
        super(distance, duration, polyline);
        this.steps = steps;
    }

    public List<BusStep> getSteps() {
        return steps;
    }
}
