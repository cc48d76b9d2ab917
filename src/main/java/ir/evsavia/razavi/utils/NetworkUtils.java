/*
 * Reports whether the device has a connected active network; isConnected, isOnline and
 * isInternetConnected all return isNetworkAvailable's result. A separate method reads the
 * build-time bool resource for the schedule feature.
 */
package ir.evsavia.razavi.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ir.evsavia.razavi.R;

/**
 * Connectivity checks.
 */
public class NetworkUtils {
    private NetworkUtils() {
    }

    /** Whether the active network is connected. */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service there is no network to inspect, so the answer is false
        // rather than a crash.
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, and isConnected excludes a network
        // that is still connecting.
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isInternetConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** Whether the schedule feature is switched on in this build (bool resource schedule_enabled). */
    public static boolean isScheduleEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.schedule_enabled);
    }
}
