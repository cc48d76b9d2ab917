/*
 * Stand-in for the fused location provider of Play services (com.google.android.gms:play-services-location),
 * which needs the Play services app on a device. Only the members the app calls; locations come
 * from Android's own LocationManager.
 */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsRequest {
    private final List<LocationRequest> requests;

    private LocationSettingsRequest(List<LocationRequest> requests) {
        this.requests = requests;
    }

    public List<LocationRequest> getLocationRequests() {
        return Collections.unmodifiableList(requests);
    }

    public static final class Builder {
        private final List<LocationRequest> requests = new ArrayList<>();

        public Builder() {
        }

        public Builder addLocationRequest(LocationRequest request) {
            if (request != null) requests.add(request);
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(new ArrayList<>(requests));
        }
    }
}
