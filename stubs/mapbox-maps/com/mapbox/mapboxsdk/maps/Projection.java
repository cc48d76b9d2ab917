/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.1 (com.mapbox.mapboxsdk:mapbox-android-sdk), whose
 * renderer is native (Android-only) and which needs the unserved mapbox-android-accounts module.
 * Only the members the app calls; the map keeps its state (camera, markers, sources, layers) in
 * memory and draws a plain placeholder.
 * Web Mercator with 512-pixel tiles, centred on the camera target, as the SDK's renderer does.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Projection {
    private static final double TILE_SIZE = 512;
    private final MapboxMap map;

    Projection(MapboxMap map) {
        this.map = map;
    }

    private static double worldSize(double zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    private static double x(double lng, double zoom) {
        return (lng + 180) / 360 * worldSize(zoom);
    }

    private static double y(double lat, double zoom) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize(zoom);
    }

    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition c = map.getCameraPosition();
        double zoom = Math.max(0, c.zoom);
        double dx = x(latLng.getLongitude(), zoom) - x(c.target.getLongitude(), zoom);
        double dy = y(latLng.getLatitude(), zoom) - y(c.target.getLatitude(), zoom);
        return new PointF((float) (map.getWidth() / 2.0 + dx), (float) (map.getHeight() / 2.0 + dy));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition c = map.getCameraPosition();
        double zoom = Math.max(0, c.zoom);
        double px = x(c.target.getLongitude(), zoom) + point.x - map.getWidth() / 2.0;
        double py = y(c.target.getLatitude(), zoom) + point.y - map.getHeight() / 2.0;
        double lng = px / worldSize(zoom) * 360 - 180;
        double n = Math.PI - 2 * Math.PI * py / worldSize(zoom);
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    /** Metres covered by one pixel at the given latitude and the current zoom. */
    public double getMetersPerPixelAtLatitude(double latitude) {
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * 6378137 / worldSize(Math.max(0, map.getCameraPosition().zoom));
    }
}
