/*
 * Stand-in for the fused location provider of Play services (com.google.android.gms:play-services-location),
 * which needs the Play services app on a device. Only the members the app calls; locations come
 * from Android's own LocationManager.
 */
package com.google.android.gms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations == null ? Collections.emptyList() : new ArrayList<>(locations));
    }

    /** The newest location, or null. */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }

    public List<Location> getLocations() {
        return Collections.unmodifiableList(locations);
    }
}
