/*
 * Immutable Gregorian day that DateConverter reads and builds; year, month and day are stored as
 * given with no range checks, and the Context is kept alongside them.
 */
package ir.evsavia.razavi.tools.date;

import android.content.Context;

import java.util.Calendar;

/**
 * A Gregorian calendar date; month is 1-based.
 */
public class GregorianDate {
    private final Context context;
    private final int year;
    private final int month;
    private final int day;

    public GregorianDate(Context context, int year, int month, int day) {
        this.context = context;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** Midnight of this date in the default time zone. */
    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, so the result is midnight rather than the moment getInstance
        // captured.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    @Override
    public String toString() {
        // Locale.US keeps ASCII digits whatever the device locale.
        return String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
