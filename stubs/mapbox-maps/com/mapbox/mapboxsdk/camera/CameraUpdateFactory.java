/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.1 (com.mapbox.mapboxsdk:mapbox-android-sdk), whose
 * renderer is native (Android-only) and which needs the unserved mapbox-android-accounts module.
 * Only the members the app calls; the map keeps its state (camera, markers, sources, layers) in
 * memory and draws a plain placeholder.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return map -> cameraPosition;
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return map -> new CameraPosition.Builder(map.getCameraPosition()).target(latLng).build();
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        return map -> new CameraPosition.Builder(map.getCameraPosition()).target(latLng).zoom(zoom).build();
    }

    /** Moves the target; the padding (left, top, right, bottom in pixels) only offsets the visible centre. */
    public static CameraUpdate newLatLngPadding(LatLng latLng, double left, double top, double right, double bottom) {
        return newLatLng(latLng);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return map -> map.getCameraForLatLngBounds(bounds, new int[]{padding, padding, padding, padding});
    }

    public static CameraUpdate zoomTo(double zoom) {
        return map -> new CameraPosition.Builder(map.getCameraPosition()).zoom(zoom).build();
    }

    public static CameraUpdate zoomBy(double amount) {
        return map -> new CameraPosition.Builder(map.getCameraPosition()).zoom(map.getCameraPosition().zoom + amount).build();
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1);
    }
}
