// Stand-in for the AMap search SDK's ride on one bus line (a map service that can't be had here).
package com.amap.api.services.route;

import com.amap.api.services.busline.BusStationItem;

public class RouteBusLineItem {
    private final String name;
    private final BusStationItem departure;
    private final BusStationItem arrival;
    private final int passStations;
    private final float duration;

    RouteBusLineItem(String name, BusStationItem departure, BusStationItem arrival, int passStations, float duration) {
        this.name = name;
        this.departure = departure;
        this.arrival = arrival;
        this.passStations = passStations;
        this.duration = duration;
    }

    /** Shaped "line(first station--last station)". */
    public String getBusLineName() {
        return name;
    }

    public BusStationItem getDepartureBusStation() {
        return departure;
    }

    public BusStationItem getArrivalBusStation() {
        return arrival;
    }

    public int getPassStationNum() {
        return passStations;
    }

    /** Seconds. */
    public float getDuration() {
        return duration;
    }
}
