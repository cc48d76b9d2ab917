/*
 * Abstract activity base that gathers device location for the dining screens. onCreate calls
 * checkLocation, which calls tryGetLocation when GPS and permission are on. tryGetLocation may
 * start a Google API client whose fused fixes go to onLocationChanged. It then creates a
 * BaseLocationEngine whose performRequest runs initLocationEngine to register the Mapbox engine.
 * Engine results arrive in onSuccess, and each fix is passed to the BaseLocationEngine and then to
 * the optional listener. onPause and onDestroy unregister the Mapbox engine, and onResume
 * registers it again.
 */
package ir.evsavia.razavi.view.dining;

import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.mapboxsdk.geometry.LatLng;

import ir.evsavia.razavi.logic.location.BaseLocationEngine;
import ir.evsavia.razavi.utils.LocationUtils;
import ir.evsavia.razavi.view.components.BaseActivity;

public abstract class DiningLocationManager extends BaseActivity implements LocationEngineCallback<LocationEngineResult> {

    /**
     * Created once in tryGetLocation and reused after that; while it is null, onLocationChanged
     * drops every fix.
     */
    private BaseLocationEngine mBaseLocationEngine;
    /**
     * Static, so one engine is shared by every instance; the last initLocationEngine call decides
     * which engine onPause, onResume and onDestroy act on.
     */
    private static LocationEngine mLocationEngine;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private LocationListener mFusedLocationListener;


    private ILocationUpdatedListener mILocationUpdatedListener;

    /**
     * One request object is used by both initLocationEngine and onResume, so both registrations
     * ask for the same intervals and priority.
     */
    LocationEngineRequest request = new LocationEngineRequest.Builder(1L)
            .setPriority(1)
            .setFastestInterval(1000L)
            .build();

    //This method checks if provider is enable make listen to the location
    private void initLocationEngine() {
        // The engine is assigned before the checks below. Even when GPS or providers are missing,
        // the lifecycle methods therefore see a non-null engine, and onResume can still register
        // it.
        mLocationEngine = LocationEngineProvider.getBestLocationEngine(getApplicationContext());

        if (!LocationUtils.isGpsAndPermissionEnabled(getApplicationContext()))
            return;

        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Returns when there is no location service, or when the service offers neither a network
        // nor a GPS provider.
        if (lm == null || (!lm.getAllProviders().contains(LocationManager.NETWORK_PROVIDER) && !lm.getAllProviders().contains(LocationManager.GPS_PROVIDER)))
            return;

        // Registers for updates and also asks for the last known fix, which arrives through
        // onSuccess. Any exception here is only printed, and the activity then goes on without
        // Mapbox updates.
        try {
            mLocationEngine.requestLocationUpdates(request, DiningLocationManager.this, null);

            mLocationEngine.getLastLocation(DiningLocationManager.this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // This method requests location updates using google api client if it is available,
    // then makes a request through the base location engine
    private void tryGetLocation() {
        if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext()) == ConnectionResult.SUCCESS) {
            Log.e("qwe", "SUCCESS");
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getApplicationContext());
            builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    Log.e("qwe", "onConnected");
                    mLocationRequest = new LocationRequest();
                    mLocationRequest.setInterval(1);
                    mLocationRequest.setFastestInterval(1000);
                    mLocationRequest.setPriority(104);
                    // Fused updates are requested only with fine location permission; coarse
                    // permission alone does not start them on this path.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        Log.e("qwe", "ACCESS_FINE_LOCATION");
                        if (mGoogleApiClient.isConnected()){
                            Log.e("qwe", "mGoogleApiClient.isConnected");

                            // Each fused fix goes into onLocationChanged, the same path that
                            // Mapbox results take.
                            mFusedLocationListener = location -> {
                                onLocationReceived(location);
                            };
                            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, mFusedLocationListener);
                        }
                    }
                }

                private void onLocationReceived(Location location) {
                    onLocationChanged(location);
                }

                @Override
                public void onConnectionSuspended(int i) {
                }
            });
            builder.addOnConnectionFailedListener(connectionResult -> {
            });
            builder.addApi(LocationServices.API);
            if (mGoogleApiClient != null) {
                mGoogleApiClient.disconnect();
            }
            // The client is stored in the field before the next call on it, because onConnected
            // reads mGoogleApiClient.
            mGoogleApiClient = builder.build();
            mGoogleApiClient.connect();
        }
        // The Mapbox path runs whether or not the Google client was built, so both sources may
        // deliver fixes.
        if (mBaseLocationEngine != null) {
            mBaseLocationEngine.performRequest();
        } else {
            // Its performRequest is wired to initLocationEngine, so each later call runs the
            // Mapbox registration again.
            mBaseLocationEngine = new BaseLocationEngine(getApplicationContext()) {
                @Override
                public void performRequest() {
                    initLocationEngine();
                }
            };
            mBaseLocationEngine.performRequest();
        }
    }


    public void checkLocation() {
        Log.e("qwe", "checkLocation");

        // Nothing is requested while GPS or permission is off; calling this again later restarts
        // the whole flow.
        if (LocationUtils.isGpsAndPermissionEnabled(getApplicationContext())) {
            Log.e("qwe", "isGPSAndPermissionEnable = true");

            tryGetLocation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        checkLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the shared static engine.
        if (mLocationEngine != null)
            mLocationEngine.removeLocationUpdates(this);
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected() && mFusedLocationListener != null)
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mFusedLocationListener);
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onSuccess(LocationEngineResult resultLocationEngine) {

        // Results that carry no last location are ignored.
        if (resultLocationEngine.getLastLocation() != null)
            onLocationChanged(resultLocationEngine.getLastLocation());
    }

    @Override
    public void onFailure(Exception exception) {
    }

    public void onLocationChanged(Location location) {
        // Fixes that arrive before tryGetLocation has built mBaseLocationEngine are discarded.
        if (mBaseLocationEngine == null)
            return;

        Log.e("qwe", "onLocationChanged: " + location);

        // The fix is reduced to latitude and longitude and passed on with false as the second
        // argument. The listener is then only told that an update happened and does not receive
        // the location.
        mBaseLocationEngine.sendLocation(new LatLng(location.getLatitude(), location.getLongitude()), false);
        if (mILocationUpdatedListener != null) {
            Log.e("qwe", "mILocationUpdatedListener != null");
            mILocationUpdatedListener.onLocationUpdated();
        }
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
        // There is nothing to resume until initLocationEngine has run at least once.
        if (mLocationEngine == null)
            return;
        // Registers again if either fine or coarse permission is granted; unlike
        // initLocationEngine, GPS and provider availability are not checked here.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;

        mLocationEngine.requestLocationUpdates(request, this, null);
    }

    public void setILocationUpdatedListener(ILocationUpdatedListener iLocationUpdatedListener) {
        this.mILocationUpdatedListener = iLocationUpdatedListener;
    }
}
