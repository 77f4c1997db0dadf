// Stand-in for the AMap route search service (a map service that can't be had here). With no road
// data it plans the straight line between the two points: haversine distance, time from a speed per
// mode (walk 1.2 m/s, bus 5.5 m/s, drive 10 m/s), and answers the listener before returning.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int BusDefault = 0;
    public static final int DrivingDefault = 0;
    public static final int WalkDefault = 0;
    /** Error code for a query with missing or out-of-range points. */
    static final int BAD_PARAMETERS = 32;
    static final float WALK_SPEED = 1.2f;
    static final float BUS_SPEED = 5.5f;
    static final float DRIVE_SPEED = 10f;
    static final float STATION_SPACING = 800f;
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private OnRouteSearchListener listener;

    /**
     * The context is ignored in this stub, while the SDK's search needs it.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        if (listener == null) return;
        FromAndTo ft = query.fromAndTo;
        if (!valid(ft)) {
            listener.onWalkRouteSearched(null, BAD_PARAMETERS);
            return;
        }
        float d = distance(ft.from, ft.to);
        WalkStep step = new WalkStep("直行", "向" + direction(ft.from, ft.to) + "步行" + Math.round(d) + "米", d);
        WalkPath path = new WalkPath(d, seconds(d, WALK_SPEED), Arrays.asList(ft.from, ft.to), Collections.singletonList(step));
        listener.onWalkRouteSearched(new WalkRouteResult(path, ft.from, ft.to), 0);
    }

    /** Walks to a stop (a tenth of the way, at most 300 m), rides to a stop as far from the end, walks on. */
    public void calculateBusRouteAsyn(BusRouteQuery query) {
        if (listener == null) return;
        FromAndTo ft = query.fromAndTo;
        if (!valid(ft)) {
            listener.onBusRouteSearched(null, BAD_PARAMETERS);
            return;
        }
        float d = distance(ft.from, ft.to);
        float walk = Math.min(300f, d / 10f);
        float ride = d - 2 * walk;
        float part = d > 0 ? walk / d : 0;
        LatLonPoint on = along(ft.from, ft.to, part);
        LatLonPoint off = along(ft.from, ft.to, 1 - part);
        BusStationItem departure = new BusStationItem("出发地站");
        BusStationItem arrival = new BusStationItem("目的地站");
        RouteBusLineItem line = new RouteBusLineItem("直达线(" + departure.getBusStationName() + "--" + arrival.getBusStationName() + ")",
                departure, arrival, Math.max(1, Math.round(ride / STATION_SPACING)), ride / BUS_SPEED);
        List<BusStep> steps = Arrays.asList(
                new BusStep(new RouteBusWalkItem(walk, seconds(walk, WALK_SPEED)), line),
                new BusStep(new RouteBusWalkItem(walk, seconds(walk, WALK_SPEED)), null));
        long duration = 2 * seconds(walk, WALK_SPEED) + seconds(ride, BUS_SPEED);
        BusPath path = new BusPath(d, duration, Arrays.asList(ft.from, on, off, ft.to), steps);
        listener.onBusRouteSearched(new BusRouteResult(path, ft.from, ft.to), 0);
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        if (listener == null) return;
        FromAndTo ft = query.fromAndTo;
        if (!valid(ft)) {
            listener.onDriveRouteSearched(null, BAD_PARAMETERS);
            return;
        }
        float d = distance(ft.from, ft.to);
        DrivePath path = new DrivePath(d, seconds(d, DRIVE_SPEED), Arrays.asList(ft.from, ft.to));
        listener.onDriveRouteSearched(new DriveRouteResult(path, ft.from, ft.to), 0);
    }

    private static boolean valid(FromAndTo ft) {
        return ft != null && valid(ft.from) && valid(ft.to);
    }

    private static boolean valid(LatLonPoint p) {
        return p != null && Math.abs(p.getLatitude()) <= 90 && Math.abs(p.getLongitude()) <= 180;
    }

    private static long seconds(float metres, float speed) {
        return Math.round(metres / speed);
    }

    /** Great-circle distance in metres. */
    static float distance(LatLonPoint a, LatLonPoint b) {
        double p1 = Math.toRadians(a.getLatitude()), p2 = Math.toRadians(b.getLatitude());
        double dp = p2 - p1, dl = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (float) (2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    /** Compass word for the initial bearing from a to b. */
    private static String direction(LatLonPoint a, LatLonPoint b) {
        double p1 = Math.toRadians(a.getLatitude()), p2 = Math.toRadians(b.getLatitude());
        double dl = Math.toRadians(b.getLongitude() - a.getLongitude());
        double bearing = Math.toDegrees(Math.atan2(Math.sin(dl) * Math.cos(p2),
                Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl)));
        return DIRECTIONS[(int) Math.round((bearing + 360) / 45) % 8];
    }

    private static LatLonPoint along(LatLonPoint a, LatLonPoint b, float f) {
        return new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f);
    }

    public interface OnRouteSearchListener {
        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;

        /**
         * The walk mode is stored but read by nothing in this stub, so every walking query gives
         * the same single straight step.
         */
        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }
    }

    public static class BusRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;
        final String city;
        final int nightFlag;

        /**
         * Mode, city and night flag are stored but read by nothing in this stub, so each bus query
         * gets one ride between two placeholder stations, unlike the SDK, which picks real lines
         * and transfers from them.
         */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;

        /**
         * Waypoints, areas to avoid and a road to avoid are dropped in this stub, so the planned
         * line never passes through or goes around them as the SDK's drive search would.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy, List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }
    }
}
