// Stand-in for the AMap search SDK's bus step: a walk, then a ride or nothing (a map service that can't be had here).
package com.amap.api.services.route;

public class BusStep {
    private final RouteBusWalkItem walk;
    private final RouteBusLineItem busLine;

    BusStep(RouteBusWalkItem walk, RouteBusLineItem busLine) {
        this.walk = walk;
        this.busLine = busLine;
    }

    public RouteBusWalkItem getWalk() {
        return walk;
    }

    /** Null on the last step, which is only a walk. */
    public RouteBusLineItem getBusLine() {
        return busLine;
    }
}
