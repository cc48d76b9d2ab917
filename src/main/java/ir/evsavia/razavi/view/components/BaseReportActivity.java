/*
 * Base for report screens that track the device's latest position through the Mapbox location
 * engine and expose it together with the device ID and metadata from DeviceInfo. Permission is
 * checked once, in onCreate; if it is granted, an engine is created and updates start. Each fix
 * arrives in onSuccess and is copied into the latitude and longitude fields. Updates are removed
 * in onPause and onDestroy and requested again in onResume.
 */
package ir.evsavia.razavi.view.components;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;

import ir.evsavia.razavi.utils.DeviceInfo;

public abstract class BaseReportActivity extends BaseActivity implements LocationEngineCallback<LocationEngineResult> {
    private static final String TAG = BaseReportActivity.class.getCanonicalName();

    /**
     * High-accuracy request with interval 0 and a fastest interval of 1000 ms, reused for every
     * registration.
     */
    LocationEngineRequest request = new LocationEngineRequest.Builder(0)
            .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
            .setFastestInterval(1000)
            .build();

    /**
     * Both coordinates stay 0 until the first fix arrives.
     */
    private double pLon;
    private double pLat;
    private LocationEngine mLocationEngine;

    private boolean getLocationPermission() {
        return (androidx.core.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Without fine location permission the engine stays null, so the lifecycle callbacks skip it
     * and the coordinates remain 0. With permission the engine is kept even when no GPS provider
     * is listed: only the toast branch skips the first request here, and onResume still registers
     * updates because it checks only for a non-null engine.
     */
    private void initLocationEngine() {
        if (getLocationPermission()) {
            mLocationEngine = LocationEngineProvider.getBestLocationEngine(getApplicationContext());

            LocationManager manager =
                    (LocationManager) getSystemService( Context.LOCATION_SERVICE );
            if (manager != null && manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                if (getLocationPermission()) {
                    mLocationEngine.requestLocationUpdates(request, this, null);
                    // Asks for the cached last fix so the fields can be filled before the first
                    // periodic update; that reply also arrives through onSuccess.
                    mLocationEngine.getLastLocation(this);
                }
            } else {
                shortToast("\u0645\u0648\u0642\u0639\u06cc\u062a \u06cc\u0627\u0628 \u0645\u0627\u0647\u0648\u0627\u0631\u0647\u200c\u0627\u06cc \u0628\u0631 \u0631\u0648\u06cc \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a!");
            }
        } else {
            pLat = 0;
            pLon = 0;
        }
    }

    public String getDeviceID() {
        return DeviceInfo.getDeviceId(getApplicationContext());
    }

    public double getLat() {
        return pLat;
    }

    public double getLon() {
        return pLon;
    }

    public String getMetaData() {
        return DeviceInfo.getMetaData(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLocationEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mLocationEngine != null)
            mLocationEngine.removeLocationUpdates(this);
    }

    @Override
    public void onFailure(@NonNull Exception exception) {

    }

    /**
     * The location must be non-null, which onSuccess checks before calling.
     */
    public void onLocationChanged(Location location) {
        pLat = location.getLatitude();
        pLon = location.getLongitude();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mLocationEngine != null)
            mLocationEngine.removeLocationUpdates(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mLocationEngine != null)
            mLocationEngine.requestLocationUpdates(request, this, null);
    }

    @Override
    public void onSuccess(LocationEngineResult result) {
        // Handles both the last-location reply and the periodic updates; a result without a
        // location is ignored.
        if (result != null && result.getLastLocation() != null)
            onLocationChanged(result.getLastLocation());
    }
}
