// Stand-in for the AMap search SDK's bus route result (a map service that can't be had here).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class BusRouteResult extends RouteResult<BusPath> {
    BusRouteResult(BusPath path, LatLonPoint start, LatLonPoint target) {
        super(path, start, target);
    }
}
