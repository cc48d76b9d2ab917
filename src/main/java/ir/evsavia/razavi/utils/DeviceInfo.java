package ir.evsavia.razavi.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Device identity and description sent with reports and requests.
 */
public class DeviceInfo {
    private static String sDevice;

    private DeviceInfo() {
    }

    /** Reads the device description once (manufacturer, model, Android version). */
    public static void init() {
        sDevice = Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Device description and app version, e.g. for a report. */
    public static String getMetaData(Context context) {
        if (sDevice == null) init();
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException ignored) {
            // version stays empty
        }
        return sDevice + "; app " + version;
    }

    /** Device id and description, sent when the app starts. */
    public static String getInfo(Context context) {
        return getDeviceId(context) + "; " + getMetaData(context);
    }
}
