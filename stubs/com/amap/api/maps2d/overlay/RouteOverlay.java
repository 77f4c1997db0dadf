// Stand-in for the AMap 2D map SDK's route overlay base (a map service that can't be had here):
// draws a route's path as a line with a start dot, an end dot and a dot at each node between.
package com.amap.api.maps2d.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.Path;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlay {
    private final AMap map;
    private final int color;
    private final float density;
    private final List<LatLng> points = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private Polyline line;
    private boolean nodeIconVisible = true;

    RouteOverlay(Context context, AMap map, Path path, LatLonPoint start, LatLonPoint end, int color) {
        this.map = map;
        this.color = color;
        this.density = context.getResources().getDisplayMetrics().density;
        points.add(new LatLng(start.getLatitude(), start.getLongitude()));
        List<LatLonPoint> polyline = path.getPolyline();
        for (int i = 1; i < polyline.size() - 1; i++) {
            points.add(new LatLng(polyline.get(i).getLatitude(), polyline.get(i).getLongitude()));
        }
        points.add(new LatLng(end.getLatitude(), end.getLongitude()));
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void addToMap() {
        removeFromMap();
        line = map.addPolyline(points, color);
        for (int i = 0; i < points.size(); i++) {
            boolean end = i == 0 || i == points.size() - 1;
            if (!end && !nodeIconVisible) continue;
            int fill = i == 0 ? 0xFF43A047 : i == points.size() - 1 ? 0xFFE53935 : 0xFFFFFFFF;
            markers.add(map.addMarker(new MarkerOptions().position(points.get(i)).anchor(0.5f, 0.5f)
                    .icon(dot(fill, end ? 12 : 8))));
        }
    }

    public void removeFromMap() {
        if (line != null) line.remove();
        line = null;
        for (Marker marker : markers) marker.remove();
        markers.clear();
    }

    /** Fits the camera to the whole route. */
    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : points) bounds.include(point);
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), Math.round(40 * density)));
    }

    /**
     * Start, end and node markers in this stub are rings drawn in code in the route colour, filled
     * green at the start, red at the end and white at nodes, rather than the image icons the SDK's
     * route overlays place.
     */
    private BitmapDescriptor dot(int fill, int dp) {
        int size = Math.round(dp * 2 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(fill);
        canvas.drawCircle(size / 2f, size / 2f, size / 3f, paint);
        return new BitmapDescriptor(bitmap);
    }
}
