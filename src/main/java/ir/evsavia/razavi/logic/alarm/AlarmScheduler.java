package ir.evsavia.razavi.logic.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import ir.evsavia.razavi.view.devotion.periodic.PeriodicDevotionCalculator;
import ir.evsavia.razavi.view.devotion.periodic.PeriodicDevotionFragment;
import ir.evsavia.razavi.view.devotion.periodic.PrefPeriodicDevotion;

/**
 * The app's reminder alarm on AlarmManager: schedule() arms it at the next time of the user's
 * periodic nazr (PeriodicDevotionCalculator; "every some days" repeats by itself), cancel()
 * removes it. When it goes off the home screen opens and asks about the nazr
 * (MainActivity.KEY_IS_PERIODIC_DEVOTION).
 */
public class AlarmScheduler {
    /** The home screen, named here so that this layer does not depend on the screens. */
    static final String MAIN_ACTIVITY = "ir.evsavia.razavi.view.mainnew.MainActivity";
    static final String KEY_IS_PERIODIC_DEVOTION = "KEY_IS_PERIODIC_DEVOTION";
    private static final int REQUEST_CODE = 1080;

    private static AlarmScheduler instance;
    private final Context context;

    private AlarmScheduler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AlarmScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmScheduler(context);
        }
        return instance;
    }

    /** Arms the reminder at its next time; with no period set, only cancels it. Returns that time (0: none). */
    public long schedule() {
        cancel();
        long time = PeriodicDevotionCalculator.updateAlarmTime(context);
        if (time <= 0) {
            return 0;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PrefPeriodicDevotion pref = PrefPeriodicDevotion.getInstance(context);
        if (pref.getPeriodState() == PeriodicDevotionFragment.PeriodStateEnum.EVERY_SOME_DAY) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time,
                    TimeUnit.DAYS.toMillis(Math.max(1, pref.getEverySomeDay())), pendingIntent());
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent());
        }
        return time;
    }

    public void cancel() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent());
    }

    /** Opens the home screen with the periodic nazr question. */
    public Intent reminderIntent() {
        Intent intent = new Intent();
        intent.setClassName(context, MAIN_ACTIVITY);
        intent.putExtra(KEY_IS_PERIODIC_DEVOTION, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    private PendingIntent pendingIntent() {
        return PendingIntent.getActivity(context, REQUEST_CODE, reminderIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
