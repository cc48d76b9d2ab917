/*
 * Immutable Persian day that DateConverter reads and builds; month and weekday names come from the
 * two fixed tables, and the weekday is worked out by converting the date back to a Julian day
 * number.
 */
package ir.evsavia.razavi.tools.date;

import android.content.Context;

import java.util.Locale;

/**
 * A Persian (Jalali, Shamsi) calendar date; month is 1-based (1 = Farvardin).
 */
public class PersianDate {
    /**
     * Indexed by month - 1, so a month outside 1..12 makes getMonthName throw
     * ArrayIndexOutOfBoundsException.
     */
    static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /** Indexed by (julianDay + 1) % 7: 0 = Sunday. */
    static final String[] WEEKDAY_NAMES = {"یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه",
            "جمعه", "شنبه"};

    private final Context context;
    private final int year;
    private final int month;
    private final int day;

    public PersianDate(Context context, int year, int month, int day) {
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

    public int getDayOfMonth() {
        return day;
    }

    public String getMonthName() {
        return MONTH_NAMES[month - 1];
    }

    public String getWeekDayName() {
        // floorMod rather than % keeps the index within 0..6 even for a negative day number, and a
        // year outside jalaliCal's range throws here.
        return WEEKDAY_NAMES[(int) Math.floorMod(DateConverter.persianToJulianDay(year, month, day) + 1, 7L)];
    }

    public String getWeekdayName() {
        return getWeekDayName();
    }

    /** yyyy/MM/dd */
    public String format() {
        // Locale.US keeps ASCII digits, and the zero padding gives the fixed shape that
        // DateFormatter.parseDate reads back.
        return String.format(Locale.US, "%04d/%02d/%02d", year, month, day);
    }

    @Override
    public String toString() {
        return format();
    }
}
