/*
 * Alarms do not survive a restart: after boot the stored reminders that are not done are armed
 * again through AlarmHandler, as when they were saved. Declared disabled in the manifest;
 * CalendarActivity enables it once the calendar has been opened.
 */
package ir.evsavia.razavi.view.calendar.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.Reminder;

public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            rearmReminders(context);
        }
    }

    /** Sets the alarms of every reminder that is not done (the query's rows); returns how many were armed. */
    static int rearmReminders(Context context) {
        List<Reminder> reminders = new Repository(context).getAllRemindersStatic();
        if (reminders == null) {
            return 0;
        }
        AlarmHandler alarmHandler = AlarmHandler.getInstance(context);
        int armed = 0;
        for (Reminder reminder : reminders) {
            if (reminder.getAlarmDateTime() != null) {
                alarmHandler.setAlarmForReminder(reminder);
                armed++;
            }
        }
        return armed;
    }
}
