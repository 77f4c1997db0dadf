// Stand-in for the AMap search SDK's route result base (a map service that can't be had here).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

public class RouteResult<P extends Path> {
    private final List<P> paths;
    private final LatLonPoint start;
    private final LatLonPoint target;

    RouteResult(P path, LatLonPoint start, LatLonPoint target) {
        this.paths = Collections.singletonList(path);
        this.start = start;
        this.target = target;
    }

    public List<P> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return start;
    }

    public LatLonPoint getTargetPos() {
        return target;
    }
}
