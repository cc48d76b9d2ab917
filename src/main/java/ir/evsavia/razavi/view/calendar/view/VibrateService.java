/*
 * Started service that vibrates in a repeating pattern until it is stopped. onCreate fetches the
 * system Vibrator, each start begins the pattern, and onDestroy cancels it, which is what ends the
 * vibration.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

public class VibrateService extends Service {
    private Vibrator vibrator;

    @Override
    public IBinder onBind(Intent arg0) {
        Log.i("alarm", "vibrate service binding");
        // Returning null means clients cannot bind; the service is driven only by start and stop.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("alarm", "vibrate service created");
        // Get instance of Vibrator from current Context
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onDestroy() {
        Log.i("alarm", "vibrate service destroying");
        // The only place the repeating pattern is cancelled, so the vibration lasts until the
        // service is destroyed.
        vibrator.cancel();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("alarm", "vibrate service started");
        // Vibrator pattern values alternate off and on times in milliseconds, starting with off:
        // 300 off, 200 on, three times, a 1500 ms cycle that repeat index 0 restarts.
        if (vibrator != null) {
            // repeat the pattern from index 0 until cancelled
            vibrator.vibrate(new long[] {300, 200, 300, 200, 300, 200}, 0);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
