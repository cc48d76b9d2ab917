/*
 * Stand-in for the fused location provider of Play services (com.google.android.gms:play-services-location),
 * which needs the Play services app on a device. Only the members the app calls; locations come
 * from Android's own LocationManager.
 * The bridge to LocationManager shared by the client and the older FusedLocationApi.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

final class PlatformLocations {
    private PlatformLocations() {
    }

    static LocationManager manager(Context context) {
        return (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Enabled providers that serve a request of this priority, best first. */
    static List<String> providers(LocationManager manager, int priority) {
        List<String> wanted = new ArrayList<>();
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            wanted.add(LocationManager.GPS_PROVIDER);
            wanted.add(LocationManager.NETWORK_PROVIDER);
        } else if (priority == LocationRequest.PRIORITY_NO_POWER) {
            wanted.add(LocationManager.PASSIVE_PROVIDER);
        } else {
            wanted.add(LocationManager.NETWORK_PROVIDER);
            wanted.add(LocationManager.PASSIVE_PROVIDER);
        }
        List<String> enabled = new ArrayList<>();
        for (String p : wanted) {
            if (manager.getAllProviders().contains(p) && manager.isProviderEnabled(p)) enabled.add(p);
        }
        return enabled;
    }

    /** Registers one platform listener per provider; returns them for removal. */
    @SuppressLint("MissingPermission")
    static List<android.location.LocationListener> request(LocationManager manager, LocationRequest request,
                                                           android.location.LocationListener target, Looper looper) {
        List<android.location.LocationListener> registered = new ArrayList<>();
        for (String provider : providers(manager, request.getPriority())) {
            manager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, target,
                    looper != null ? looper : Looper.getMainLooper());
            registered.add(target);
        }
        return registered;
    }

    @SuppressLint("MissingPermission")
    static Location last(LocationManager manager) {
        Location best = null;
        for (String p : manager.getProviders(true)) {
            Location l = manager.getLastKnownLocation(p);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }
}
