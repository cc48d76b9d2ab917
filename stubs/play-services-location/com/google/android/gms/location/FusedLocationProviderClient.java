/*
 * Stand-in for the fused location provider of Play services (com.google.android.gms:play-services-location),
 * which needs the Play services app on a device. Only the members the app calls; locations come
 * from Android's own LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private final Context context;
    private final Map<LocationCallback, android.location.LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The task is already complete when returned. It holds null when there is no LocationManager
     * or no enabled provider has a cached fix, whereas the library's task completes later through
     * Play services.
     */
    public Task<Location> getLastLocation() {
        LocationManager manager = PlatformLocations.manager(context);
        return Tasks.forResult(manager == null ? null : PlatformLocations.last(manager));
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationManager manager = PlatformLocations.manager(context);
        if (manager == null) return Tasks.forException(new IllegalStateException("No LocationManager"));
        removeLocationUpdates(callback);
        android.location.LocationListener listener = location ->
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        listeners.put(callback, listener);
        try {
            PlatformLocations.request(manager, request, listener, looper);
        } catch (SecurityException e) {
            listeners.remove(callback);
            return Tasks.forException(e);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        android.location.LocationListener listener = listeners.remove(callback);
        LocationManager manager = PlatformLocations.manager(context);
        if (listener != null && manager != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
