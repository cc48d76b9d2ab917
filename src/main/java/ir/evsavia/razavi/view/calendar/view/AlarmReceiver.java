/*
 * Turns a fired alarm broadcast into something the user sees, choosing the path by whether the
 * device is interactive and whether it is a Samsung device on Android Q or later. On Samsung with
 * Q or later it posts a notification through NotificationHandler. Otherwise it starts AlarmDialog
 * when the device is interactive and AlarmActivity when it is not, copying the alarm extras across
 * under the same keys. Two nested receivers handle the alarm actions: RepeatListener rings the
 * reminder again one minute later, and reminderDoneListener marks it done. Both cancel the
 * notification first, then read the reminder once from Repository.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.view.calendar.utils.AlarmHandler;
import ir.evsavia.razavi.view.calendar.utils.DateTime;
import ir.evsavia.razavi.view.notification.NotificationHandler;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Extras of the broadcast being handled, replaced at the start of each onReceive.
     */
    Bundle intentData;
    /**
     * Extra keys shared by the scheduling side, the notification calls and the alarm activities,
     * which read the same constants back from their intents.
     */
    public static final String ALARM_NAME = "alarm_name";
    public static final String ALARM_DESC = "alarm_desc";
    public static final String ALARM_SOUND = "alarm_sound";
    public static final String ALARM_DATE = "alarm_Date";
    public static final String ALARM_TIME = "alarm_time";
    public static final String ALARM_DAY = "alarm_day";
    public static final String ALARM_ID = "alarm_id";
    /**
     * Read only by the nested listeners: ALARM_ID_NOTIFICATION selects the reminder and
     * ID_NOTIFICATION selects the notification to cancel.
     */
    public static final String ALARM_ID_NOTIFICATION = "id_alarm_notification";
    public static final String ID_NOTIFICATION = "id_notification";
    public static final String ALARM_TITLE_EVENT = "alarm_title_event";
    /**
     * Assigned in onReceive before isPowerScreen runs, and isPowerScreen reads its system services
     * from it.
     */
    Context mContext;
    /**
     * Set to true when the "alarmtype" extra is exactly "birthday"; nothing in this class sets it
     * back to false.
     */
    boolean birthdayalarm = false;

    /**
     * Reports whether the user can use the device right now, using a different system query for
     * each SDK range.
     */
    private boolean isPowerScreen() {
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn;

        // On API 23 only, the keyguard state decides: a locked device counts as not interactive
        // even when the display is lit.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            KeyguardManager mKeyGuardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
            isScreenOn = !mKeyGuardManager.inKeyguardRestrictedInputMode();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            isScreenOn = powerManager.isInteractive();
        } else {
            isScreenOn = powerManager.isScreenOn();
        }

        return isScreenOn;

    }


    /**
     * Counts the tasks returned by getRunningTasks(10), so the count is at most 10. It returns
     * false only when exactly one task is reported: 1 task gives false, while 0 or 3 tasks give
     * true.
     */
    private boolean isRunning() {
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        int i = 0;
        for (ActivityManager.RunningTaskInfo task :
                activityManager
                        .getRunningTasks(10)) {
            i++;
        }

        if (i == 1) {
            return false;
        } else
            return true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras are used below without a null check, so the broadcast has to carry extras.
        intentData = intent.getExtras();

        // Must be set before isPowerScreen is called, because that helper reads its services from
        // mContext.
        mContext = context;
        Log.i(" received", "Alarm received!");
        // Compared below with a case-sensitive equals against "samsung".
        String deviceName = Build.BRAND;
        Log.i(" received", "Alarm deviceName!"+deviceName);

        if (intentData.containsKey("alarmtype"))
        {
            Log.i(" AlarmReceiver", "alarmtype!"+ intent.getStringExtra("alarmtype"));
            // Only the exact lowercase value "birthday" sets the flag.
            if (intent.getStringExtra("alarmtype").equals("birthday")){
                birthdayalarm = true;
            }
        }


        // Interactive device: show a notification or a dialog-style activity. Not interactive: use
        // the full-screen notification or AlarmActivity.
        if (isPowerScreen()) {
            Log.i(" received", "Alarm received run!");

            // Samsung on Android Q or later gets a notification instead of a directly started
            // activity. A missing ALARM_ID is sent as 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && deviceName.equals("samsung")) {
                Log.i(" received", "mContextthere1");

                NotificationHandler.getInstance(mContext).generateMessagingStyleNotification(
                        intent.getStringExtra(ALARM_NAME),
                        intent.getStringExtra(ALARM_DESC),
                        intent.getIntExtra(ALARM_ID, 0),
                        intent.getStringExtra(ALARM_SOUND),
                        intent.getStringExtra(ALARM_DATE),
                        intent.getStringExtra(ALARM_DAY),
                        intent.getStringExtra(ALARM_TIME),
                        intent.getStringExtra(ALARM_TITLE_EVENT));
            }
            else {
                Log.i(" received", "mContextthere2");
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                // activity. REORDER_TO_FRONT brings an AlarmDialog that is already running to the
                // front instead of stacking a second one.
                Intent inalarm = new Intent(mContext, AlarmDialog.class);
                inalarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Each extra keeps its key, so the activity can read it with these constants.
                // Missing strings are passed on as null.
                inalarm.putExtra(ALARM_NAME, intent.getStringExtra(ALARM_NAME));
                inalarm.putExtra(ALARM_DESC, intent.getStringExtra(ALARM_DESC));
                inalarm.putExtra(ALARM_SOUND, intent.getStringExtra(ALARM_SOUND));
                inalarm.putExtra(ALARM_DATE, intent.getStringExtra(ALARM_DATE));
                inalarm.putExtra(ALARM_DAY, intent.getStringExtra(ALARM_DAY));
                inalarm.putExtra(ALARM_TIME, intent.getStringExtra(ALARM_TIME));
                inalarm.putExtra(ALARM_ID, intent.getIntExtra(ALARM_ID, 0));
                inalarm.putExtra(ALARM_TITLE_EVENT, intent.getStringExtra(ALARM_TITLE_EVENT));
                mContext.startActivity(inalarm);
            }

        }
        else
        {
            Log.i(" received", "Alarm received no run!");

            // Same Samsung and Q check as the interactive branch, but this path uses the
            // full-screen notification variant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && deviceName.equals("samsung")) {

                NotificationHandler.getInstance(mContext).messagingStyleNotificationFullScreen(
                        intent.getStringExtra(ALARM_NAME),
                        intent.getStringExtra(ALARM_DESC),
                        intent.getIntExtra(ALARM_ID, 0),
                        intent.getStringExtra(ALARM_SOUND),
                        intent.getStringExtra(ALARM_DATE),
                        intent.getStringExtra(ALARM_DAY),
                        intent.getStringExtra(ALARM_TIME),
                        intent.getStringExtra(ALARM_TITLE_EVENT));


            }else {
                Intent inalarm = new Intent(mContext, AlarmActivity.class);
                // setFlags replaces all intent flags with NEW_TASK alone, so no reorder behaviour
                // applies here.
                inalarm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                inalarm.putExtra(ALARM_NAME, intent.getStringExtra(ALARM_NAME));
                inalarm.putExtra(ALARM_DESC, intent.getStringExtra(ALARM_DESC));
                inalarm.putExtra(ALARM_SOUND, intent.getStringExtra(ALARM_SOUND));
                inalarm.putExtra(ALARM_DATE, intent.getStringExtra(ALARM_DATE));
                inalarm.putExtra(ALARM_DAY, intent.getStringExtra(ALARM_DAY));
                inalarm.putExtra(ALARM_TIME, intent.getStringExtra(ALARM_TIME));
                inalarm.putExtra(ALARM_ID, intent.getIntExtra(ALARM_ID, 0));
                inalarm.putExtra(ALARM_TITLE_EVENT, intent.getStringExtra(ALARM_TITLE_EVENT));
                mContext.startActivity(inalarm);
            }

        }

    }

    /**
     * Rings the reminder again: it cancels the notification, loads the reminder, and schedules one
     * alarm 60000 ms after the time held by a new DateTime.
     */
    public static class RepeatListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("alarm_id", "im here" + intent.getIntExtra(ALARM_ID_NOTIFICATION, 0));
            // The id arrives as an int extra (0 when missing) and is widened to long for
            // getReminderById.
            long code = intent.getIntExtra(ALARM_ID_NOTIFICATION, 0);
            int notificationId = intent.getIntExtra(ID_NOTIFICATION, 0);
            Log.i(ID_NOTIFICATION, "im here \u064eAlarm Reciver:" + intent.getIntExtra(ID_NOTIFICATION, 0));

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification is removed right away, before the reminder lookup finishes.
            manager.cancel(notificationId);

            Repository repository = new Repository(context);
            LiveData<Reminder> reminderLiveData = repository.getReminderById(code);

            // observeForever is used because a receiver has no lifecycle owner. The observer
            // removes itself after the first non-null reminder, so later database changes do not
            // reschedule again. Null emissions leave it registered.
            reminderLiveData.observeForever(new Observer<Reminder>() {
                @Override
                public void onChanged(Reminder reminder) {
                    if (reminder != null) {
                        Log.i("repeat", "onchanged");
                        // 1000 * 60 = 60000 ms. For example, a base time of 1,000,000 ms gives a
                        // ring time of 1,060,000 ms.
                        Long ringTime = new DateTime().getTime() + 1000 * 60;
                        DateTime timeRepeat = new DateTime(ringTime);

                        // The long reminder id is narrowed to int, so an id outside the int range
                        // would be truncated.
                        AlarmHandler.getInstance(context).setOneAlarm((int) reminder.getId(), timeRepeat,
                                reminder.getTitle(), reminder.getDescription(), reminder.getSoundPath(), reminder.getEventTitle());

                        Log.i("repeat", "onchanged" + reminder);
                        reminderLiveData.removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Handles the done action: cancels the notification, then sets the stored reminder's done flag
     * and writes it back through the repository.
     */
    public static class reminderDoneListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("alarm_id", "im here" + intent.getIntExtra(ALARM_ID_NOTIFICATION, 0));

            long code = intent.getIntExtra(ALARM_ID_NOTIFICATION, 0);
            int notificationId = intent.getIntExtra(ID_NOTIFICATION, 0);
            Log.i(ID_NOTIFICATION, "im here \u064eAlarm Reciver:" + intent.getIntExtra(ID_NOTIFICATION, 0));

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(notificationId);

            Repository repository = new Repository(context);
            LiveData<Reminder> reminderLiveData = repository.getReminderById(code);

            reminderLiveData.observeForever(new Observer<Reminder>() {
                @Override
                public void onChanged(Reminder reminder) {
                    if (reminder != null) {
                        Log.i("alarm_id", "onchanged");
                        // The flag is set on the loaded object and then persisted by
                        // updateReminder. The observer is removed afterwards, so the emission
                        // caused by this write does not run the update again.
                        reminder.setDone(true);
                        Log.i("alarm_id", "onchanged"+reminder.isDone());
                        repository.updateReminder(reminder);
                        Log.i("alarm_id", "onchanged" + reminder);
                        reminderLiveData.removeObserver(this);
                    }
                }
            });


        }
    }

}
