// Stand-in for the AMap search SDK's drive route result (a map service that can't be had here).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class DriveRouteResult extends RouteResult<DrivePath> {
    DriveRouteResult(DrivePath path, LatLonPoint start, LatLonPoint target) {
        super(path, start, target);
    }
}
