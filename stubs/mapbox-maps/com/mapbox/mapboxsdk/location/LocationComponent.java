/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.1 (com.mapbox.mapboxsdk:mapbox-android-sdk), whose
 * renderer is native (Android-only) and which needs the unserved mapbox-android-accounts module.
 * Only the members the app calls; the map keeps its state (camera, markers, sources, layers) in
 * memory and draws a plain placeholder.
 * The user's position comes from Android's LocationManager (the callers check the permission).
 */
package com.mapbox.mapboxsdk.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class LocationComponent {
    private Context context;
    private boolean activated;
    private boolean enabled;
    private Location forced;

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        context = options.context;
        activated = true;
    }

    public boolean isLocationComponentActivated() {
        return activated;
    }

    public void setLocationComponentEnabled(boolean enabled) {
        if (!activated) {
            throw new IllegalStateException("The LocationComponent has to be activated with one of the"
                    + " LocationComponent#activateLocationComponent overloads before any other methods are invoked.");
        }
        this.enabled = enabled;
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }

    public void forceLocationUpdate(Location location) {
        forced = location;
    }

    /** The newest fix the device's location providers know, or null. */
    @SuppressLint("MissingPermission")
    public Location getLastKnownLocation() {
        if (!activated) return null;
        if (forced != null) return forced;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }
}
