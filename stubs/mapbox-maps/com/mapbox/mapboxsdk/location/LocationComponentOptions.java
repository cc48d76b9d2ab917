/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.1 (com.mapbox.mapboxsdk:mapbox-android-sdk), whose
 * renderer is native (Android-only) and which needs the unserved mapbox-android-accounts module.
 * Only the members the app calls; the map keeps its state (camera, markers, sources, layers) in
 * memory and draws a plain placeholder.
 */
package com.mapbox.mapboxsdk.location;

import android.content.Context;

public class LocationComponentOptions {
    private final String layerAbove;
    private final String layerBelow;

    LocationComponentOptions(Builder b) {
        layerAbove = b.layerAbove;
        layerBelow = b.layerBelow;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public String layerAbove() {
        return layerAbove;
    }

    public String layerBelow() {
        return layerBelow;
    }

    public static class Builder {
        private String layerAbove;
        private String layerBelow;

        public Builder layerAbove(String layerId) {
            layerAbove = layerId;
            return this;
        }

        public Builder layerBelow(String layerId) {
            layerBelow = layerId;
            return this;
        }

        public LocationComponentOptions build() {
            return new LocationComponentOptions(this);
        }
    }
}
