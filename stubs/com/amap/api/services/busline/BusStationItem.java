// Stand-in for the AMap search SDK's bus station (a map service that can't be had here).
package com.amap.api.services.busline;

public class BusStationItem {
    private final String name;

    public BusStationItem(String name) {
        this.name = name;
    }

    public String getBusStationName() {
        return name;
    }
}
