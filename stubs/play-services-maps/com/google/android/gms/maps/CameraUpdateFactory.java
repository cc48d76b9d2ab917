/*
 * Stand-in for Google Maps of Play services (com.google.android.gms:play-services-maps), whose map
 * is drawn by the Play services app on a device. Only the members the app calls; the map keeps
 * its camera, markers and lines in memory and draws a plain placeholder.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(c -> new CameraPosition(latLng, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(c -> new CameraPosition(latLng, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(c -> position);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(c -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(c -> new CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(c -> new CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing));
    }
}
