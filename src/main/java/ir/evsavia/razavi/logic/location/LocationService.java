/*
 * Listens to GPS fixes while started: onStartCommand registers the service once with the
 * LocationManager, onLocationChanged reports a mock fix the first time one is seen and passes
 * every fix to an inline engine, and onDestroy unregisters. The engine's performRequest is empty
 * because the service itself receives the fixes.
 */
package ir.evsavia.razavi.logic.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.geometry.LatLng;

import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.requests.user.UpdateToFakeGpsListJob;
import ir.evsavia.razavi.model.preference.PrefSettings;

/**
 * Background location service of a logged-in user: while it runs it follows the device's GPS
 * fixes and hands each one to a location engine (which tracks whether the user is at the shrine).
 */
public class LocationService extends Service implements LocationListener {
    /**
     * The minimum time and distance between fixes handed to requestLocationUpdates: 60 seconds and
     * 20 metres.
     */
    private static final long MIN_TIME_MS = 60_000;
    private static final float MIN_DISTANCE_M = 20;
    private static final int JOB_ID_FAKE_GPS = 108001;

    private LocationManager locationManager;
    private final BaseLocationEngine engine = new BaseLocationEngine(this) {
        @Override
        public void performRequest() {
        }
    };

    public static void start(Context context) {
        context.startService(new Intent(context, LocationService.class));
    }

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without fine-location permission the service stops itself, and START_NOT_STICKY keeps
        // the system from restarting it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // The null check keeps repeated startService calls from registering the listener more than
        // once.
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this);
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        // A mock fix is reported to the server once per device.
        if (location.isFromMockProvider() && !PrefSettings.getInstance(this).isGPSFakerFound()) {
            // The flag is stored before the job is queued, so later mock fixes, in this run or a
            // later one, skip the report.
            PrefSettings.getInstance(this).putGPSFakerFound(true);
            JobManager.getInstance(this).addJob(new UpdateToFakeGpsListJob(JOB_ID_FAKE_GPS, true));
        }
        engine.sendLocation(new LatLng(location.getLatitude(), location.getLongitude()), false);
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            // Removing the listener here stops fixes from arriving after the service is gone.
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
