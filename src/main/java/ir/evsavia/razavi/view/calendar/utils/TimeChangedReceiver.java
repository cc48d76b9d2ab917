/*
 * Alarms are set at absolute times, so a change of the clock or the time zone arms the reminders
 * that are not done again for the new time. Declared disabled in the manifest; CalendarActivity
 * enables it once the calendar has been opened.
 */
package ir.evsavia.razavi.view.calendar.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TimeChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            BootCompleteReceiver.rearmReminders(context);
        }
    }
}
