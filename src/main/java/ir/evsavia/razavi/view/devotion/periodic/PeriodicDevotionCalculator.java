/*
 * Works out the next alarm time for the periodic devotion and saves it in PrefPeriodicDevotion.
 * updateAlarmTime takes the stored period state, hour, minute and day interval and places the
 * current date at the chosen time of day. It then adjusts the date per state and stores the
 * result. snoozedAlarmTime stores a caller-given time unchanged.
 */
package ir.evsavia.razavi.view.devotion.periodic;

import android.content.Context;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.Calendar;
import java.util.TimeZone;

public class PeriodicDevotionCalculator {

    /**
     * Stores millisTime unchanged and returns it, with no validation.
     */
    public static long snoozedAlarmTime(Context context, long millisTime) {
        PrefPeriodicDevotion.getInstance(context).putCalculatedAlarmTime(millisTime);
        return millisTime;
    }

    public static long updateAlarmTime(Context context) {
        PeriodicDevotionFragment.PeriodStateEnum periodStateEnum = PrefPeriodicDevotion.getInstance(context).getPeriodState();
        int everySomeDay = PrefPeriodicDevotion.getInstance(context).getEverySomeDay();
        int hour = PrefPeriodicDevotion.getInstance(context).getHour();
        int minute = PrefPeriodicDevotion.getInstance(context).getMinute();

        // Only the instant is passed on, and getTimeInMillis does not depend on the zone the
        // Calendar was built with.
        Calendar java = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"));
        PersianCalendar cal = new PersianCalendar(java.getTimeInMillis());

        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        int currentMinute = cal.get(Calendar.MINUTE);
        // The chosen time of day has already passed (or is now)
        boolean nextDay = hour < currentHour || (hour == currentHour && minute <= currentMinute);

        // From here, cal holds today's date at the chosen time with zero seconds. For example,
        // with 08:30 chosen at 09:15 now, nextDay is true.
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // getPeriodState must not return null, because switching on a null enum throws
        // NullPointerException.
        switch (periodStateEnum) {
            case DAILY:
                // When nextDay is false, the result is today at the chosen time.
                if (nextDay) {
                    cal.d(Calendar.DAY_OF_YEAR, 1);
                }
                break;
            case MONTHLY:
                // The date stays unchanged only when cal.l() returns 1 and the time has not yet
                // passed.
                if (cal.l() != 1 || nextDay) {
                    cal.d(Calendar.DAY_OF_YEAR, 1 - cal.l());
                    cal.d(Calendar.MONTH, 1);
                }
                break;
            case EVERY_SOME_DAY:
                // everySomeDay is used only in this case, and only when the time has already
                // passed.
                if (nextDay) {
                    cal.d(Calendar.DAY_OF_YEAR, everySomeDay);
                }
                break;
            case EMPTY:
                // Returns 0 without storing any calculated time.
                return 0;
        }

        long timeInMillis = cal.getTimeInMillis();
        PrefPeriodicDevotion.getInstance(context).putCalculatedAlarmTime(timeInMillis);

        return timeInMillis;
    }
}
