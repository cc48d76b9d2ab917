/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.1 (com.mapbox.mapboxsdk:mapbox-android-sdk), whose
 * renderer is native (Android-only) and which needs the unserved mapbox-android-accounts module.
 * Only the members the app calls; the map keeps its state (camera, markers, sources, layers) in
 * memory and draws a plain placeholder.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MapboxMap {
    /** Pixels around a tap within which a point feature counts as hit. */
    private static final float HIT_RADIUS_PX = 24;

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        boolean onMapLongClick(LatLng point);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final LocationComponent locationComponent = new LocationComponent();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Marker> selectedMarkers = new ArrayList<>();
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private final List<OnMapLongClickListener> longClickListeners = new ArrayList<>();
    private final List<OnCameraMoveListener> cameraMoveListeners = new ArrayList<>();
    private final List<OnCameraIdleListener> cameraIdleListeners = new ArrayList<>();
    private final List<Style.OnStyleLoaded> styleWaiters = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private double minZoom = 0;
    private double maxZoom = 25.5;
    private LatLngBounds targetBounds;
    private Style style;
    private OnMarkerClickListener markerClickListener;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
    }

    int getWidth() {
        return mapView.getWidth() > 0 ? mapView.getWidth() : 1080;
    }

    int getHeight() {
        return mapView.getHeight() > 0 ? mapView.getHeight() : 1080;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    // ---- style

    public void setStyle(String uri) {
        setStyle(new Style.Builder().fromUri(uri), null);
    }

    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        setStyle(new Style.Builder().fromUri(uri), callback);
    }

    public void setStyle(Style.Builder builder) {
        setStyle(builder, null);
    }

    /** The style loads on the next turn of the main loop, as the SDK loads it asynchronously. */
    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        style = null;
        handler.post(() -> {
            style = builder.build();
            mapView.invalidate();
            if (callback != null) callback.onStyleLoaded(style);
            List<Style.OnStyleLoaded> waiting = new ArrayList<>(styleWaiters);
            styleWaiters.clear();
            for (Style.OnStyleLoaded w : waiting) w.onStyleLoaded(style);
        });
    }

    /** The style once loaded, else null. */
    public Style getStyle() {
        return style;
    }

    public void getStyle(Style.OnStyleLoaded callback) {
        if (style != null) callback.onStyleLoaded(style);
        else styleWaiters.add(callback);
    }

    // ---- camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setCameraPosition(CameraPosition position) {
        moveCamera(map -> position);
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.getCameraPosition(this);
        if (next == null) return;
        LatLng target = next.target != null ? next.target : camera.target;
        if (targetBounds != null) {
            target = new LatLng(Math.max(targetBounds.getLatSouth(), Math.min(targetBounds.getLatNorth(), target.getLatitude())),
                    Math.max(targetBounds.getLonWest(), Math.min(targetBounds.getLonEast(), target.getLongitude())));
        }
        double zoom = next.zoom >= 0 ? Math.max(minZoom, Math.min(maxZoom, next.zoom)) : camera.zoom;
        camera = new CameraPosition(target, zoom, next.tilt >= 0 ? next.tilt : camera.tilt,
                next.bearing >= 0 ? next.bearing : camera.bearing);
        for (OnCameraMoveListener l : new ArrayList<>(cameraMoveListeners)) l.onCameraMove();
        mapView.invalidate();
        handler.post(() -> {
            for (OnCameraIdleListener l : new ArrayList<>(cameraIdleListeners)) l.onCameraIdle();
        });
    }

    /** Without a renderer there is no animation: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    /** Moves at once; the callback hears onFinish on the next turn of the main loop. */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) handler.post(callback::onFinish);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        animateCamera(update, callback);
    }

    public void easeCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
    }

    public double getMinZoomLevel() {
        return minZoom;
    }

    public void setMaxZoomPreference(double maxZoom) {
        this.maxZoom = maxZoom;
    }

    public double getMaxZoomLevel() {
        return maxZoom;
    }

    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        targetBounds = bounds;
    }

    /** The camera that shows the bounds inside the view less the padding (left, top, right, bottom). */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        int[] p = padding != null && padding.length == 4 ? padding : new int[4];
        double width = Math.max(1, getWidth() - p[0] - p[2]);
        double height = Math.max(1, getHeight() - p[1] - p[3]);
        double lngSpan = Math.max(1e-9, bounds.getLonEast() - bounds.getLonWest());
        double ySpan = Math.max(1e-9, mercatorY(bounds.getLatNorth()) - mercatorY(bounds.getLatSouth()));
        double zoomX = Math.log(width * 360 / (lngSpan * 512)) / Math.log(2);
        double zoomY = Math.log(height * 2 * Math.PI / (ySpan * 512)) / Math.log(2);
        double zoom = Math.max(minZoom, Math.min(maxZoom, Math.min(zoomX, zoomY)));
        return new CameraPosition(bounds.getCenter(), zoom, camera.tilt, camera.bearing);
    }

    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds) {
        return getCameraForLatLngBounds(bounds, new int[4]);
    }

    private static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return Math.log((1 + s) / (1 - s)) / 2;
    }

    // ---- markers

    public Marker addMarker(MarkerOptions options) {
        Marker marker = options.getMarker();
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        selectedMarkers.remove(marker);
        mapView.invalidate();
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * The SDK by default deselects the other markers and opens an info window, while this stub
     * only adds the marker to the selection, so several can stay selected.
     */
    public void selectMarker(Marker marker) {
        if (markers.contains(marker) && !selectedMarkers.contains(marker)) selectedMarkers.add(marker);
    }

    public void deselectMarkers() {
        selectedMarkers.clear();
    }

    public List<Marker> getSelectedMarkers() {
        return new ArrayList<>(selectedMarkers);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        selectedMarkers.clear();
        mapView.invalidate();
    }

    // ---- listeners

    public void addOnMapClickListener(OnMapClickListener l) {
        clickListeners.add(l);
    }

    public void removeOnMapClickListener(OnMapClickListener l) {
        clickListeners.remove(l);
    }

    public void addOnMapLongClickListener(OnMapLongClickListener l) {
        longClickListeners.add(l);
    }

    public void removeOnMapLongClickListener(OnMapLongClickListener l) {
        longClickListeners.remove(l);
    }

    public void addOnCameraMoveListener(OnCameraMoveListener l) {
        cameraMoveListeners.add(l);
    }

    public void removeOnCameraMoveListener(OnCameraMoveListener l) {
        cameraMoveListeners.remove(l);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener l) {
        cameraIdleListeners.add(l);
    }

    public void removeOnCameraIdleListener(OnCameraIdleListener l) {
        cameraIdleListeners.remove(l);
    }

    /** A tap at a screen point (from the view's touch handling). */
    void onTap(PointF point, boolean longPress) {
        // In the SDK, a tapped marker is selected when the listener is absent or returns false,
        // and the map click listeners are then skipped. Here such a tap selects nothing and goes
        // on to the map click listeners.
        if (!longPress && markerClickListener != null) {
            for (Marker m : markers) {
                PointF p = projection.toScreenLocation(m.getPosition());
                if (Math.hypot(p.x - point.x, p.y - point.y) <= HIT_RADIUS_PX && markerClickListener.onMarkerClick(m)) return;
            }
        }
        LatLng latLng = projection.fromScreenLocation(point);
        if (longPress) {
            for (OnMapLongClickListener l : new ArrayList<>(longClickListeners)) if (l.onMapLongClick(latLng)) return;
        } else {
            for (OnMapClickListener l : new ArrayList<>(clickListeners)) if (l.onMapClick(latLng)) return;
        }
    }

    // ---- queries

    public List<Feature> queryRenderedFeatures(PointF point, String... layerIds) {
        return queryRenderedFeatures(point, null, layerIds);
    }

    /**
     * Features of the visible GeoJSON layers (all, or those named) under the point, topmost layer
     * first: points within a few pixels, polygons containing it.
     */
    public List<Feature> queryRenderedFeatures(PointF point, Expression filter, String... layerIds) {
        if (style == null) return Collections.emptyList();
        List<String> wanted = layerIds == null || layerIds.length == 0 ? null : Arrays.asList(layerIds);
        List<Feature> out = new ArrayList<>();
        List<Layer> layers = style.getLayers();
        Collections.reverse(layers);
        LatLng at = projection.fromScreenLocation(point);
        for (Layer layer : layers) {
            if (wanted != null && !wanted.contains(layer.getId())) continue;
            if (Property.NONE.equals(layer.getVisibility().getValue())) continue;
            if (camera.zoom < layer.getMinZoom() || camera.zoom >= layer.getMaxZoom()) continue;
            Source source = layer.getSourceId() == null ? null : style.getSource(layer.getSourceId());
            // Only GeoJSON sources count, and hit() matches only Point, Polygon and MultiPolygon
            // geometries, so line features that the SDK would return from rendered tiles are never
            // found here.
            if (!(source instanceof GeoJsonSource)) continue;
            for (Feature f : ((GeoJsonSource) source).querySourceFeatures(layer.getFilter())) {
                if (filter != null && !Boolean.TRUE.equals(filter.evaluate(f))) continue;
                if (hit(f.geometry(), point, at) && !out.contains(f)) out.add(f);
            }
        }
        return out;
    }

    private boolean hit(Geometry g, PointF point, LatLng at) {
        if (g instanceof Point) {
            Point p = (Point) g;
            PointF s = projection.toScreenLocation(new LatLng(p.latitude(), p.longitude()));
            return Math.hypot(s.x - point.x, s.y - point.y) <= HIT_RADIUS_PX;
        }
        if (g instanceof Polygon) return inside(((Polygon) g).coordinates(), at);
        if (g instanceof MultiPolygon) {
            for (List<List<Point>> poly : ((MultiPolygon) g).coordinates()) if (inside(poly, at)) return true;
        }
        return false;
    }

    private static boolean inside(List<List<Point>> rings, LatLng at) {
        if (rings.isEmpty() || !inRing(rings.get(0), at)) return false;
        for (int i = 1; i < rings.size(); i++) if (inRing(rings.get(i), at)) return false;
        return true;
    }

    private static boolean inRing(List<Point> ring, LatLng at) {
        boolean in = false;
        double x = at.getLongitude(), y = at.getLatitude();
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double xi = ring.get(i).longitude(), yi = ring.get(i).latitude();
            double xj = ring.get(j).longitude(), yj = ring.get(j).latitude();
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) in = !in;
        }
        return in;
    }
}
