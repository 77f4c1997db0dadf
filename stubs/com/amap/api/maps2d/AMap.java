// Stand-in for the AMap 2D map controller (a map service that can't be had here): keeps the
// markers, lines and camera that its MapView draws, and calls the app's listeners.
package com.amap.api.maps2d;

import android.location.Location;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * The listener interface here has no methods, so a source activated through setMyLocationEnabled
 * cannot pass fixes back and no my-location point is drawn, unlike the SDK's map, which shows the
 * position its source reports.
 */
public final class AMap implements LocationSource.OnLocationChangedListener {
    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 19;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    LatLng target = new LatLng(0, 0);
    float zoom = 10;
    Marker infoMarker;
    OnMapLoadedListener loadedListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapTouchListener touchListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;

    AMap(MapView view) {
        this.view = view;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** Enabling activates the location source; disabling deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource != null && enabled != myLocationEnabled) {
            if (enabled) locationSource.activate(this);
            else locationSource.deactivate();
        }
        myLocationEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        refresh();
        return marker;
    }

    public Polyline addPolyline(List<LatLng> points, int color) {
        Polyline line = new Polyline(this, points, color);
        polylines.add(line);
        refresh();
        return line;
    }

    /** Removes every marker and line. */
    public void clear() {
        markers.clear();
        polylines.clear();
        showInfoWindow(null);
        refresh();
    }

    public void remove(Marker marker) {
        markers.remove(marker);
        if (marker == infoMarker) showInfoWindow(null);
        refresh();
    }

    public void remove(Polyline line) {
        polylines.remove(line);
        refresh();
    }

    /** Moves the camera at once, then reports the move as finished. */
    public void animateCamera(CameraUpdate update) {
        if (update.bounds == null) {
            target = update.target;
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        } else {
            double x1 = MapView.x(update.bounds.southwest.longitude), x2 = MapView.x(update.bounds.northeast.longitude);
            double y1 = MapView.y(update.bounds.northeast.latitude), y2 = MapView.y(update.bounds.southwest.latitude);
            target = new LatLng(MapView.latitude((y1 + y2) / 2), MapView.longitude((x1 + x2) / 2));
            int w = view.getWidth() - 2 * update.padding, h = view.getHeight() - 2 * update.padding;
            if (w > 0 && h > 0 && (x2 > x1 || y2 > y1)) {
                double scale = Math.min(w / ((x2 - x1) * MapView.TILE), h / ((y2 - y1) * MapView.TILE));
                zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.log(scale) / Math.log(2)));
            }
        }
        cameraMoved(true);
    }

    void cameraMoved(boolean finished) {
        refresh();
        if (cameraChangeListener == null) return;
        CameraPosition position = new CameraPosition(target, zoom);
        cameraChangeListener.onCameraChange(position);
        if (finished) cameraChangeListener.onCameraChangeFinish(position);
    }

    /** Metres per screen pixel at the camera's latitude and zoom. */
    public float getScalePerPixel() {
        return (float) (156543.034 * Math.cos(Math.toRadians(target.latitude)) / Math.pow(2, zoom));
    }

    /** Opens the marker's window: the adapter's window, else its contents, else title and snippet. */
    public void showInfoWindow(Marker marker) {
        View window = null;
        if (marker != null && infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null && marker != null && (marker.getTitle() != null || marker.getSnippet() != null)) {
            TextView text = new TextView(view.getContext());
            text.setBackgroundColor(0xFFFFFFFF);
            text.setTextColor(0xFF333333);
            text.setPadding(16, 8, 16, 8);
            text.setText(marker.getTitle() == null ? marker.getSnippet()
                    : marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            window = text;
        }
        infoMarker = window == null ? null : marker;
        view.setInfoWindow(window);
    }

    public void refresh() {
        view.requestLayout();
        view.invalidate();
    }

    void tap(Marker marker) {
        if (marker == null) showInfoWindow(null);
        else if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) showInfoWindow(marker);
    }

    void touched(MotionEvent event) {
        if (touchListener != null) touchListener.onTouch(event);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
