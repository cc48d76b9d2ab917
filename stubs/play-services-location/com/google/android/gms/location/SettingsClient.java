/*
 * Stand-in for the fused location provider of Play services (com.google.android.gms:play-services-location),
 * which needs the Play services app on a device. Only the members the app calls; locations come
 * from Android's own LocationManager.
 * checkLocationSettings succeeds when a provider the requests need is on; otherwise it fails with
 * a resolution that opens the system location settings.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = PlatformLocations.manager(context);
        if (manager == null) {
            return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
        }
        for (LocationRequest r : request.getLocationRequests()) {
            if (r.getPriority() != LocationRequest.PRIORITY_NO_POWER
                    && PlatformLocations.providers(manager, r.getPriority()).isEmpty()) {
                PendingIntent settings = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                return Tasks.forException(new ResolvableApiException(new Status(
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings)));
            }
        }
        return Tasks.forResult(new LocationSettingsResponse(
                manager.isProviderEnabled(LocationManager.GPS_PROVIDER),
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)));
    }
}
