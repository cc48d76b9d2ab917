/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.1 (com.mapbox.mapboxsdk:mapbox-android-sdk), whose
 * renderer is native (Android-only) and which needs the unserved mapbox-android-accounts module.
 * Only the members the app calls; the map keeps its state (camera, markers, sources, layers) in
 * memory and draws a plain placeholder.
 */
package com.mapbox.mapboxsdk.geometry;

import com.mapbox.mapboxsdk.exceptions.InvalidLatLngBoundsException;

import java.util.ArrayList;
import java.util.List;

public class LatLngBounds {
    private final double latitudeNorth;
    private final double longitudeEast;
    private final double latitudeSouth;
    private final double longitudeWest;

    LatLngBounds(double north, double east, double south, double west) {
        this.latitudeNorth = north;
        this.longitudeEast = east;
        this.latitudeSouth = south;
        this.longitudeWest = west;
    }

    /**
     * The SDK's from() rejects NaN or out-of-range latitudes and a north below south with an
     * IllegalArgumentException, while this stub stores any four values unchecked.
     */
    public static LatLngBounds from(double latNorth, double lonEast, double latSouth, double lonWest) {
        return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
    }

    public double getLatNorth() {
        return latitudeNorth;
    }

    public double getLatSouth() {
        return latitudeSouth;
    }

    public double getLonEast() {
        return longitudeEast;
    }

    public double getLonWest() {
        return longitudeWest;
    }

    public LatLng getCenter() {
        return new LatLng((latitudeNorth + latitudeSouth) / 2, (longitudeEast + longitudeWest) / 2);
    }

    public boolean contains(LatLng p) {
        return p.getLatitude() <= latitudeNorth && p.getLatitude() >= latitudeSouth
                && p.getLongitude() <= longitudeEast && p.getLongitude() >= longitudeWest;
    }

    @Override
    public String toString() {
        return "N:" + latitudeNorth + "; E:" + longitudeEast + "; S:" + latitudeSouth + "; W:" + longitudeWest;
    }

    public static final class Builder {
        private final List<LatLng> points = new ArrayList<>();

        public Builder() {
        }

        public Builder include(LatLng latLng) {
            points.add(latLng);
            return this;
        }

        public Builder includes(List<LatLng> latLngs) {
            points.addAll(latLngs);
            return this;
        }

        public LatLngBounds build() {
            if (points.size() < 2) throw new InvalidLatLngBoundsException(points.size());
            double n = -90, s = 90, e = -180, w = 180;
            for (LatLng p : points) {
                n = Math.max(n, p.getLatitude());
                s = Math.min(s, p.getLatitude());
                e = Math.max(e, p.getLongitude());
                w = Math.min(w, p.getLongitude());
            }
            return new LatLngBounds(n, e, s, w);
        }
    }
}
