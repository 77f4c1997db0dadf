// Stand-in for the AMap 2D map view (a map service that can't be had here). No tiles: it draws a
// plain background with a grid, the lines and the markers of its AMap in Web Mercator at the
// camera's centre and zoom; a drag pans, a pinch zooms, a tap picks a marker, and the info window
// is a child view placed above its marker.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {
    /** Pixels across the whole world at zoom 0. */
    static final int TILE = 256;

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private final ScaleGestureDetector scaler;
    private Bitmap defaultIcon;
    private View infoWindow;
    private boolean loaded;
    private boolean dragged;
    private boolean zoomed;
    private float downX, downY, lastX, lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomed = true;
                float zoom = map.zoom + (float) (Math.log(detector.getScaleFactor()) / Math.log(2));
                map.zoom = Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, zoom));
                map.cameraMoved(false);
                return true;
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle state) {
        if (state != null && state.containsKey("amap_zoom")) {
            map.target = new LatLng(state.getDouble("amap_lat"), state.getDouble("amap_lng"));
            map.zoom = state.getFloat("amap_zoom");
        }
    }

    /** Nothing runs in the background, so there is nothing to resume. */
    public void onResume() {
    }

    /**
     * Empty like onResume, whereas the SDK's view pauses its map rendering here.
     */
    public void onPause() {
    }

    /**
     * The SDK's onDestroy releases the map itself; here only the markers, lines and open info
     * window are cleared, and the view and its map keep working afterwards.
     */
    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle state) {
        state.putDouble("amap_lat", map.target.latitude);
        state.putDouble("amap_lng", map.target.longitude);
        state.putFloat("amap_zoom", map.zoom);
    }

    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    static double y(double latitude) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private double world() {
        return TILE * Math.pow(2, map.zoom);
    }

    private float screenX(LatLng p) {
        return (float) (getWidth() / 2.0 + (x(p.longitude) - x(map.target.longitude)) * world());
    }

    private float screenY(LatLng p) {
        return (float) (getHeight() / 2.0 + (y(p.latitude) - y(map.target.latitude)) * world());
    }

    private Bitmap icon(Marker marker) {
        if (marker.getIcon() != null) return marker.getIcon().getBitmap(getContext());
        // A marker with no icon gets a red dot here, not the SDK's default pin image; the dot is
        // built once and shared by every such marker.
        if (defaultIcon == null) {
            int size = Math.round(16 * density);
            defaultIcon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
            dot.setColor(0xFFE53935);
            new Canvas(defaultIcon).drawCircle(size / 2f, size / 2f, size / 2f, dot);
        }
        return defaultIcon;
    }

    void setInfoWindow(View window) {
        if (infoWindow != null) removeView(infoWindow);
        infoWindow = window;
        if (window != null) addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map.infoMarker;
        if (infoWindow != null && marker != null) {
            int w = infoWindow.getMeasuredWidth(), h = infoWindow.getMeasuredHeight();
            int x = Math.round(screenX(marker.getPosition()) - w / 2f);
            int y = Math.round(screenY(marker.getPosition()) - marker.anchorV * icon(marker).getHeight()) - h;
            infoWindow.layout(x, y, x + w, y + h);
        }
        // onMapLoaded is posted after the first layout, as no tiles load here; the SDK calls it
        // once the map has finished loading.
        if (!loaded) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (map.loadedListener != null) map.loadedListener.onMapLoaded();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEEEAE2);
        double world = world();
        float step = (float) (TILE * Math.pow(2, map.zoom - Math.floor(map.zoom)));
        float ox = (float) (((getWidth() / 2.0 - x(map.target.longitude) * world) % step + step) % step);
        float oy = (float) (((getHeight() / 2.0 - y(map.target.latitude) * world) % step + step) % step);
        paint.setColor(0xFFD6CFC2);
        paint.setStrokeWidth(density);
        for (float gx = ox; gx < getWidth(); gx += step) canvas.drawLine(gx, 0, gx, getHeight(), paint);
        for (float gy = oy; gy < getHeight(); gy += step) canvas.drawLine(0, gy, getWidth(), gy, paint);
        paint.setStrokeWidth(5 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : map.polylines) {
            paint.setColor(line.color);
            List<LatLng> p = line.points;
            for (int i = 1; i < p.size(); i++) {
                canvas.drawLine(screenX(p.get(i - 1)), screenY(p.get(i - 1)), screenX(p.get(i)), screenY(p.get(i)), paint);
            }
        }
        for (Marker marker : map.markers) {
            Bitmap b = icon(marker);
            canvas.drawBitmap(b, screenX(marker.getPosition()) - marker.anchorU * b.getWidth(),
                    screenY(marker.getPosition()) - marker.anchorV * b.getHeight(), null);
        }
    }

    /** The top-most marker whose icon covers the point, or null. */
    private Marker markerAt(float px, float py) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            Bitmap b = icon(marker);
            float left = screenX(marker.getPosition()) - marker.anchorU * b.getWidth();
            float top = screenY(marker.getPosition()) - marker.anchorV * b.getHeight();
            if (px >= left && px <= left + b.getWidth() && py >= top && py <= top + b.getHeight()) return marker;
        }
        return null;
    }

    /**
     * Only drag, pinch and tap are handled; the SDK's map also zooms in on a double tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaler.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragged = zoomed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) dragged = true;
                if (dragged && !zoomed && event.getPointerCount() == 1) {
                    double world = world();
                    map.target = new LatLng(latitude(y(map.target.latitude) - (event.getY() - lastY) / world),
                            longitude(x(map.target.longitude) - (event.getX() - lastX) / world));
                    map.cameraMoved(false);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragged || zoomed) map.cameraMoved(true);
                else map.tap(markerAt(event.getX(), event.getY()));
                break;
        }
        map.touched(event);
        return true;
    }
}
