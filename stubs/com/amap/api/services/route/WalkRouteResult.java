// Stand-in for the AMap search SDK's walk route result (a map service that can't be had here).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class WalkRouteResult extends RouteResult<WalkPath> {
    WalkRouteResult(WalkPath path, LatLonPoint start, LatLonPoint target) {
        super(path, start, target);
    }
}
