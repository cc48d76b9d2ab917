package ir.evsavia.razavi.logic.firebase;

import android.content.Context;
import android.util.Log;

/**
 * Crash and error reporting. The crash-reporting service's SDK is not part of this build, so
 * reports go to the device log (tag "CrashReporter"), with the user's registration state.
 */
public class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static CrashReporter instance;
    private boolean initialised;
    private boolean registered;

    private CrashReporter() {
    }

    public static synchronized CrashReporter getInstance() {
        if (instance == null) instance = new CrashReporter();
        return instance;
    }

    public void init(Context context) {
        initialised = true;
        Log.i(TAG, "reporting for " + context.getPackageName());
    }

    /** Whether the user has registered, sent along with later reports. */
    public void update(Context context, boolean registered) {
        this.registered = registered;
    }

    public static void report(Context context, Throwable throwable, String message) {
        CrashReporter r = getInstance();
        Log.e(TAG, "[registered=" + r.registered + ", init=" + r.initialised + "] " + message, throwable);
    }

    public static void logException(Context context, Throwable throwable, String message) {
        report(context, throwable, message);
    }
}
