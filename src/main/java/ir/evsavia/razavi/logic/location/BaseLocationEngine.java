package ir.evsavia.razavi.logic.location;

import android.content.Context;
import android.location.Location;

import com.mapbox.mapboxsdk.geometry.LatLng;

import ir.evsavia.razavi.model.preference.PrefSettings;

/**
 * Base of the screens' location engines: a subclass says in performRequest() how it asks for
 * fixes and hands each one to sendLocation, which remembers whether a fix was found and whether it
 * lies within HARAM_DISTANCE metres of the shrine (HARAM_LAT/HARAM_LONG, set from the server).
 */
public abstract class BaseLocationEngine {
    public static double HARAM_LAT = 36.2880;
    public static double HARAM_LONG = 59.6157;
    public static double HARAM_DISTANCE = 500;

    private static volatile boolean findALocation;
    private static volatile boolean lastLocationInHaram;

    protected final Context context;

    public BaseLocationEngine(Context context) {
        this.context = context;
    }

    public abstract void performRequest();

    /** Records a fix (every caller passes false as the second argument, whose use is not known). */
    public void sendLocation(LatLng latLng, boolean flag) {
        if (latLng == null) {
            return;
        }
        float[] distance = new float[1];
        Location.distanceBetween(latLng.getLatitude(), latLng.getLongitude(), HARAM_LAT, HARAM_LONG, distance);
        lastLocationInHaram = distance[0] <= HARAM_DISTANCE;
        findALocation = true;
    }

    public static boolean isLastLocationInHaram() {
        return lastLocationInHaram;
    }

    public static boolean isIsFindALocation() {
        return findALocation;
    }

    /** Runs LocationService while a logged-in user shares location and the chosen sharing time lasts; else stops it. */
    public static void checkLocationService(Context context) {
        PrefSettings prefs = PrefSettings.getInstance(context);
        boolean share = prefs.isLogin() && prefs.getSendLocation()
                && prefs.getSendLocationTillTime() > System.currentTimeMillis();
        if (share) {
            LocationService.start(context);
        } else {
            context.stopService(new android.content.Intent(context, LocationService.class));
        }
    }
}
