/*
 * Keeps a cached copy of the system haptic-feedback setting, which a content observer refreshes
 * between start and stop. tryVibrate vibrates for 5 ms only while started, only when the setting
 * is on, and only if at least 125 ms have passed since the last vibration. Each start must be
 * paired with a stop, since stop unregisters the observer that start registered.
 */
package ir.evsavia.razavi.view.components.datecalendarpicker;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;

/** Short vibration on day taps, when the system's haptic feedback setting is on (at most every 125 ms). */
public class HapticFeedbackController {
    private static final int VIBRATE_DELAY_MS = 125;
    private static final int VIBRATE_LENGTH_MS = 5;

    private final Context mContext;
    private final ContentObserver mContentObserver;
    private Vibrator mVibrator;
    private boolean mIsGloballyEnabled;
    private long mLastVibrate;

    private static boolean checkGlobalSetting(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
    }

    public HapticFeedbackController(Context context) {
        mContext = context;
        // With a null handler, onChange may run on any thread, not necessarily the main one.
        mContentObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                mIsGloballyEnabled = checkGlobalSetting(mContext);
            }
        };
    }

    /** Call from onResume. */
    public void start() {
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        mIsGloballyEnabled = checkGlobalSetting(mContext);
        Uri uri = Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED);
        mContext.getContentResolver().registerContentObserver(uri, false, mContentObserver);
    }

    /** Call from onPause. */
    public void stop() {
        // With the vibrator cleared, tryVibrate does nothing until start runs again.
        mVibrator = null;
        mContext.getContentResolver().unregisterContentObserver(mContentObserver);
    }

    public void tryVibrate() {
        if (mVibrator != null && mIsGloballyEnabled) {
            long now = SystemClock.uptimeMillis();
            // Example: taps at 1000 and 1100 ms vibrate only once, because 100 < 125; a third tap
            // at 1125 ms vibrates again.
            if (now - mLastVibrate >= VIBRATE_DELAY_MS) {
                mVibrator.vibrate(VIBRATE_LENGTH_MS);
                mLastVibrate = now;
            }
        }
    }
}
