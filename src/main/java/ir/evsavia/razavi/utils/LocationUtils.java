/*
 * Reads the state of the GPS and network location providers from LocationManager, checks and
 * requests the fine location permission, and opens the system location settings. Checks such as
 * canGetLocation combine the permission with provider state, and the enable methods open settings
 * only when both providers are off. Every method is static and holds no state.
 */
package ir.evsavia.razavi.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Location provider state and the location permission.
 */
public class LocationUtils {
    /**
     * The request code passed by checkLocationPermission, which comes back in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 1;

    private LocationUtils() {
    }

    private static LocationManager manager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = manager(context);
        // A missing LocationManager reads as disabled rather than throwing.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** GPS or network location is on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = manager(context);
        // Either provider is enough: GPS off with network on still gives true.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean hasLocationPermission(Context context) {
        // Only fine location is checked, although the request below also asks for coarse.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestLocationPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
    }

    /** Asks for the permission when it is missing. */
    public static void checkLocationPermission(Activity activity) {
        if (!hasLocationPermission(activity)) requestLocationPermission(activity, REQUEST_LOCATION_PERMISSION);
    }

    public static boolean isGpsAndPermissionEnabled(Context context) {
        // Unlike canGetLocation, this needs GPS specifically, not just any provider.
        return hasLocationPermission(context) && isGpsEnabled(context);
    }

    public static boolean canGetLocation(Context context) {
        return hasLocationPermission(context) && isLocationEnabled(context);
    }

    /** The permission is there but location is off, so the user can be asked to turn it on. */
    public static boolean canAskToEnableLocation(Context context) {
        return hasLocationPermission(context) && !isLocationEnabled(context);
    }

    public static void askToEnableLocation(Activity activity) {
        // Opens the settings screen without first checking whether location is already on.
        openGpsSettings(activity);
    }

    /** Opens the location settings when location is off. */
    public static void enableLocation(Context context) {
        // Does nothing when GPS or network location is already enabled.
        if (!isLocationEnabled(context)) openGpsSettings(context);
    }

    public static void enableLocationService(Context context) {
        enableLocation(context);
    }

    public static void requestLocationSettings(Activity activity) {
        enableLocation(activity);
    }

    public static void openGpsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
