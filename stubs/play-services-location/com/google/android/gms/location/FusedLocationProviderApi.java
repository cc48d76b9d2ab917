/*
 * Stand-in for the fused location provider of Play services (com.google.android.gms:play-services-location),
 * which needs the Play services app on a device. Only the members the app calls; locations come
 * from Android's own LocationManager.
 * The older GoogleApiClient-based API; it uses the client's context.
 */
package com.google.android.gms.location;

import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {
    private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        LocationManager manager = PlatformLocations.manager(client.getContext());
        if (manager == null) return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.ERROR));
        android.location.LocationListener platform = listener::onLocationChanged;
        android.location.LocationListener old = listeners.put(listener, platform);
        if (old != null) manager.removeUpdates(old);
        PlatformLocations.request(manager, request, platform, Looper.myLooper());
        return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.SUCCESS));
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener platform = listeners.remove(listener);
        LocationManager manager = PlatformLocations.manager(client.getContext());
        if (platform != null && manager != null) manager.removeUpdates(platform);
        return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.SUCCESS));
    }
}
