// Stand-in for the AMap search SDK's walking path (a map service that can't be had here).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkPath extends Path {
    private final List<WalkStep> steps;

    WalkPath(float distance, long duration, List<LatLonPoint> polyline, List<WalkStep> steps) {
        super(distance, duration, polyline);
        this.steps = steps;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }
}
