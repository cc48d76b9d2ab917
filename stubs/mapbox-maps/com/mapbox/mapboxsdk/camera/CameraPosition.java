/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.1 (com.mapbox.mapboxsdk:mapbox-android-sdk), whose
 * renderer is native (Android-only) and which needs the unserved mapbox-android-accounts module.
 * Only the members the app calls; the map keeps its state (camera, markers, sources, layers) in
 * memory and draws a plain placeholder.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraPosition {
    public static final CameraPosition DEFAULT = new CameraPosition(new LatLng(0, 0), 0, 0, 0);

    public final LatLng target;
    public final double zoom;
    public final double tilt;
    public final double bearing;

    public CameraPosition(LatLng target, double zoom, double tilt, double bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "Target: " + target + ", Zoom:" + zoom + ", Bearing:" + bearing + ", Tilt:" + tilt;
    }

    public static final class Builder {
        private LatLng target;
        private double zoom = -1;
        private double tilt = -1;
        private double bearing = -1;

        public Builder() {
        }

        public Builder(CameraPosition previous) {
            if (previous != null) {
                target = previous.target;
                zoom = previous.zoom;
                tilt = previous.tilt;
                bearing = previous.bearing;
            }
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder tilt(double tilt) {
            this.tilt = tilt;
            return this;
        }

        public Builder bearing(double bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}
