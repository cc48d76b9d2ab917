/*
 * Schedules reminder alarms through the system AlarmManager. setAlarmForReminder picks a
 * scheduling path from the reminder's repeat mode. Each path puts the reminder's fields as extras
 * on an Intent for AlarmReceiver, wraps it in a broadcast PendingIntent keyed by a request code,
 * and registers it. One-time, daily and yearly alarms use the reminder id as that code. Weekday
 * alarms use id plus the weekday number, which is why disableAlarm cancels codes id through id+7.
 * The single shared instance keeps the Context and AlarmManager it was first built with.
 */
package ir.evsavia.razavi.view.calendar.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import f.a.a.g.a;

import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.view.calendar.view.AlarmReceiver;

import java.util.Calendar;

public class AlarmHandler {
    private static final int ALARM_REQ_BASE_CODE = 100;
    /**
     * Built lazily by getInstance; later calls reuse it and ignore the Context they pass.
     */
    private static AlarmHandler instance = null;
    private Context context;
    private AlarmManager alarmManager;

    private AlarmHandler(Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Only the Context from the first call is kept, so callers should expect that one to be used
     * for every later alarm.
     */
    public static AlarmHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmHandler(context);
        }
        return instance;
    }

    /**
     * Entries above zero enable a day. Index 0 maps to weekday 7 and index i to weekday i; for
     * example {1,0,0,1,0,0,0} schedules weekdays 7 and 3 with request codes id+7 and id+3.
     */
    private void setCustomRepeat(int reminderId, DateTime alarmDateTime, String title, String description, String soundPath, int[] repeatTypes, String emptytitle) {
        for (int i = 0; i < repeatTypes.length; i++) {
            if (repeatTypes[i] > 0) {
                setWeekDayAlarm(reminderId, alarmDateTime, (i == 0) ? 7 : i, title, description, soundPath, emptytitle);
            }
        }
    }

    private void setEveryDayAlarm(int alarmId, DateTime alarmDateTime, String title, String description, String soundPath, String emptytitle) {
        DateTime dateTime=new DateTime();
        Intent myIntent = new Intent(context, AlarmReceiver.class);
        myIntent.putExtra("alarm_id", alarmId);
        myIntent.putExtra("alarm_name", title);
        myIntent.putExtra("alarm_desc", description);
        myIntent.putExtra("alarm_sound", soundPath);
        myIntent.putExtra("alarm_Date", alarmDateTime.getPersian().getFullDate());
        myIntent.putExtra("alarm_day", alarmDateTime.getPersian().getWeekDayName());
        myIntent.putExtra("alarm_title_event", emptytitle);
        myIntent.putExtra("alarm_time", alarmDateTime.getStringTime());
        Log.i("alarm", "alarmid: " +alarmId);
        // FLAG_UPDATE_CURRENT replaces the extras of any existing PendingIntent with the same
        // request code, so rescheduling a reminder overwrites its previous payload.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        context.startService(myIntent);
        a calendar = new a();
        calendar.z(Calendar.HOUR_OF_DAY, alarmDateTime.getHour());
        calendar.z(Calendar.MINUTE, alarmDateTime.getMinute());
        calendar.z(Calendar.SECOND, 0);
        calendar.z(Calendar.MILLISECOND, 0);
        // When the alarm's time of day is not later than now, DAY_OF_WEEK is given the Persian
        // weekday number plus one. For example, alarm 08:30 with now 09:10 takes this branch
        // because 8 < 9. Alarm 08:30 with now 08:30 takes the minute branch because 30 <= 30.
        if (alarmDateTime.getHour()<dateTime.getHour()){
            calendar.z(Calendar.DAY_OF_WEEK, (alarmDateTime.getPersian().getWeekDayNumber()+1));
        }else if(alarmDateTime.getHour() ==dateTime.getHour()){
            if (alarmDateTime.getMinute()<=dateTime.getMinute()){
                calendar.z(Calendar.DAY_OF_WEEK, (alarmDateTime.getPersian().getWeekDayNumber()+1));
            }

        }
        if (alarmManager != null) {
            // Inexact repeating lets the system shift delivery; it recurs every INTERVAL_DAY from
            // the first trigger.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.v(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }

    }

    private void setEveryYearAlarm(int alarmId, DateTime alarmDateTime, String title, String description, String soundPath, String emptytitle) {

        DateTime dateTime = new DateTime();
        Intent myIntent = new Intent(context, AlarmReceiver.class);
        myIntent.putExtra("alarm_id", alarmId);
        myIntent.putExtra("alarm_name", title);
        myIntent.putExtra("alarm_desc", description);
        myIntent.putExtra("alarm_sound", soundPath);
        myIntent.putExtra("alarm_Date", alarmDateTime.getPersian().getFullDate());
        myIntent.putExtra("alarm_day", alarmDateTime.getPersian().getWeekDayName());
        myIntent.putExtra("alarm_title_event", emptytitle);
        myIntent.putExtra("alarm_time", alarmDateTime.getStringTime());
        // Only the yearly path marks the intent with this type, so the receiver can tell these
        // alarms apart.
        myIntent.putExtra("alarmtype", "birthday");
        Log.i("alarm", "alarmid: " + alarmId);
        Log.i("alarm", "alarmDateTime.getMonthNumber: " + alarmDateTime.getMonthNumber());
        Log.i("alarm", "dateTim.getMonthNumber: " + dateTime.getMonthNumber());
        Log.i("alarm", "dateTim.getYear: " + alarmDateTime.getYear());

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        context.startService(myIntent);
        a calendar = new a();
        calendar.z(Calendar.MONTH, alarmDateTime.getPersian().getMonthNumber());
        calendar.z(Calendar.DATE, alarmDateTime.getPersian().getDay());
        calendar.z(Calendar.HOUR_OF_DAY, alarmDateTime.getHour());
        calendar.z(Calendar.MINUTE, alarmDateTime.getMinute());
        calendar.z(Calendar.SECOND, 0);
        calendar.z(Calendar.MILLISECOND, 0);
        // A date this year that is already past or equal to now is moved one year ahead so the
        // alarm is not fired immediately.
        if (calendar.v() <= dateTime.getTime()) {
            calendar.b(Calendar.YEAR, 1);
        }
        if (alarmManager != null) {
            // A one-shot set, so this registration fires once rather than repeating yearly.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.v(), pendingIntent);
        }
    }

    private void setWeekDayAlarm(int alarmId, DateTime alarmDateTime, int weekDay, String title, String description, String soundPath, String emptytitle) {
        DateTime dateTime=new DateTime();
        Intent myIntent = new Intent(context, AlarmReceiver.class);
        myIntent.putExtra("alarm_id", alarmId);
        myIntent.putExtra("alarm_name", title);
        myIntent.putExtra("alarm_desc", description);
        myIntent.putExtra("alarm_sound", soundPath);
        myIntent.putExtra("alarm_Date", alarmDateTime.getPersian().getFullDate());
        myIntent.putExtra("alarm_day",alarmDateTime.getPersian().getWeekDayName());
        myIntent.putExtra("alarm_time", alarmDateTime.getStringTime());
        myIntent.putExtra("alarm_title_event", emptytitle);
        // Offsetting by weekday gives each enabled day its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not let one day overwrite another. For example, id 100 and
        // weekday 3 give 103.
        int scheduledAlarmId = alarmId + weekDay;
        Log.i("alarm", "alarmid: " +scheduledAlarmId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,scheduledAlarmId
                , myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        context.startService(myIntent);
        a calendar = new a();
        calendar.z(Calendar.DAY_OF_WEEK, weekDay);
        calendar.z(Calendar.HOUR_OF_DAY, alarmDateTime.getHour());
        calendar.z(Calendar.MINUTE, alarmDateTime.getMinute());
        calendar.z(Calendar.SECOND, 0);
        calendar.z(Calendar.MILLISECOND, 0);
        // A weekday other than the alarm's own, or the same weekday with its time already passed,
        // is pushed a week later. The same seven days are added to alarmDateTime itself. That
        // change is visible to the caller and to the following iterations of setCustomRepeat,
        // which pass the same object.
        if (weekDay != alarmDateTime.getPersian().getWeekDayNumber()) {
            calendar.b(Calendar.DATE, 7);
            alarmDateTime.setTime(alarmDateTime.getTime() + (AlarmManager.INTERVAL_DAY * 7));
        }else if (weekDay == alarmDateTime.getPersian().getWeekDayNumber()) {
            if (alarmDateTime.getHour()<dateTime.getHour()){
                calendar.b(Calendar.DATE, 7);
                alarmDateTime.setTime(alarmDateTime.getTime() + (AlarmManager.INTERVAL_DAY * 7));
            }else if(alarmDateTime.getHour() ==dateTime.getHour()){
                if (alarmDateTime.getMinute()<=dateTime.getMinute()){
                    calendar.b(Calendar.DATE, 7);
                    alarmDateTime.setTime(alarmDateTime.getTime() + (AlarmManager.INTERVAL_DAY * 7));
                }

            }
        }
        if (alarmManager != null) {
            // Recurs weekly from the computed first trigger.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.v(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
        }
    }

    public void disableAlarm(Reminder reminder) {
        // Codes id through id+7 cover the base id used by one-time, daily and yearly alarms and
        // the weekday codes id+1..id+7.
        for (int i = 0; i <= 7; i++) {
            Intent intent = new Intent(context, AlarmReceiver.class);
            // PendingIntent matching ignores extras, so a bare intent with the same component and
            // request code finds the stored one. FLAG_NO_CREATE returns null when none exists.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) reminder.getId() + i, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
            }
        }
    }

    public void setAlarmForReminder(Reminder reminder) {
        Log.e("alarm", "set alarm: " + reminder);
        Log.e("alarm", "set alarm: " + reminder.getAlarmDateTime().getDay());
        Log.e("alarm", "set alarm: " + reminder.getAlarmDateTime().getMonthNumber());
        int repeatMode = reminder.getRepeatMode();

        // Mode 1 is one-time, 2 is daily, 3 is yearly, and anything else uses the per-weekday
        // repeat array. Only the one-time path checks isDone or a past time. It then cancels
        // instead of scheduling.
        if (repeatMode == 1) {
            if (reminder.getAlarmDateTime().getTime() <= new DateTime().getTime()||reminder.isDone()) {
                disableAlarm(reminder);
                return;
            }
            setOneAlarm((int) reminder.getId(), reminder.getAlarmDateTime(), reminder.getTitle(), reminder.getDescription(), reminder.getSoundPath(), reminder.getEventTitle());
        } else if (repeatMode == 2) {
            setEveryDayAlarm((int) reminder.getId(), reminder.getAlarmDateTime(), reminder.getTitle(),
                    reminder.getDescription(), reminder.getSoundPath(), reminder.getEventTitle());
        } else if (repeatMode == 3) {
            setEveryYearAlarm((int) reminder.getId(), reminder.getAlarmDateTime(), reminder.getTitle(),
                    reminder.getDescription(), reminder.getSoundPath(), reminder.getEventTitle());
        } else {
            setCustomRepeat((int) reminder.getId(), reminder.getAlarmDateTime(), reminder.getTitle(),
                    reminder.getDescription(), reminder.getSoundPath(), reminder.getRepeatType(), reminder.getEventTitle());
        }
    }

    public void setOneAlarm(int reminderId, DateTime alarmDateTime, String title, String description, String soundPath, String emptytitle) {
        Log.e("alarm", "one time. title: " + title);
        Intent myIntent = new Intent(context, AlarmReceiver.class);
        myIntent.putExtra("alarm_id", reminderId);
        myIntent.putExtra("alarm_name", title);
        myIntent.putExtra("alarm_desc", description);
        myIntent.putExtra("alarm_sound", soundPath);
        myIntent.putExtra("alarm_Date", alarmDateTime.getPersian().getFullDate());
        myIntent.putExtra("alarm_day",alarmDateTime.getPersian().getWeekDayName());
        myIntent.putExtra("alarm_time", alarmDateTime.getStringTime());
        myIntent.putExtra("alarm_title_event", emptytitle);
        Log.i("alarm", "alarmid: " + reminderId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, reminderId, myIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        context.startService(myIntent);
        a calendar = new a();

        calendar.z(Calendar.YEAR, alarmDateTime.getYear());
        calendar.z(Calendar.MONTH, alarmDateTime.getMonthNumber());
        calendar.z(Calendar.DAY_OF_MONTH, alarmDateTime.getDay());
        calendar.z(Calendar.HOUR_OF_DAY, alarmDateTime.getHour());
        calendar.z(Calendar.MINUTE, alarmDateTime.getMinute());
        calendar.z(Calendar.SECOND, 0);
        calendar.z(Calendar.MILLISECOND, 0);
        // The trigger passed to AlarmManager is alarmDateTime.getTime() in every branch.
        if (alarmManager != null) {
            // Below KitKat plain set is already exact. KitKat up to M needs setExact to avoid
            // batching. From M on, setExactAndAllowWhileIdle also fires during Doze idle.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                Log.i("alarm", "KITKAT: " + reminderId);
                alarmManager.set(AlarmManager.RTC_WAKEUP, alarmDateTime.getTime(), pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Log.i("alarm", "Marshmallow: " + reminderId);
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmDateTime.getTime(), pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.i("alarm", "Post Marshmallow: " + reminderId);
                Log.i("alarm", "getCreatorUid: " + pendingIntent.getCreatorUid());
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmDateTime.getTime(), pendingIntent);
            }
        }
    }
}
