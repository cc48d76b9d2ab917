package ir.evsavia.razavi.model.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * First-run flags per app version.
 */
public class PrefFirstRun {
    private static final String PREFS = "first_run";
    private static final String KEY_LAST_RELEASE_CHANGES_VERSION = "last_release_changes_version";

    private PrefFirstRun() {
    }

    /**
     * True once for each installed version: the first call after an install or update returns true
     * and records the version, later calls return false.
     */
    @SuppressWarnings("deprecation")
    public static boolean canShowDialogLastReleaseChanges(Context context) {
        int version;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getInt(KEY_LAST_RELEASE_CHANGES_VERSION, -1) >= version) return false;
        prefs.edit().putInt(KEY_LAST_RELEASE_CHANGES_VERSION, version).apply();
        return true;
    }
}
