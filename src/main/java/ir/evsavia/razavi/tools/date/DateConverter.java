/*
 * Converts between Gregorian and Persian dates by way of Julian day numbers:
 * GregorianJulianDayConverter turns a Gregorian date into a day number, and julianDayToPersian
 * splits that number into a Persian date; persianToJulianDay makes the trip back. Both directions
 * anchor on jalaliCal, which gives for a Persian year its leap status, the Gregorian year it
 * starts in and the March day of its first day. Several public names only forward to fromCalendar
 * or gregorianToPersian, and the Context is only handed on to the date objects.
 */
package ir.evsavia.razavi.tools.date;

import android.content.Context;

import java.util.Calendar;

import ir.evsavia.razavi.util.date.GregorianJulianDayConverter;

/**
 * Gregorian <-> Persian (Jalali) conversion. The Jalali arithmetic is the 33-year-cycle break
 * table algorithm (Borkowski), valid for Persian years -61..3177.
 */
public class DateConverter {
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    private DateConverter() {
    }

    public static PersianDate toPersianDate(Context context, Calendar calendar) {
        return fromCalendar(context, calendar);
    }

    public static PersianDate toPersianDate(Context context, GregorianDate date) {
        return gregorianToPersian(context, date);
    }

    public static PersianDate toPersian(Context context, Calendar calendar) {
        return fromCalendar(context, calendar);
    }

    public static PersianDate convert(Context context, Calendar calendar) {
        return fromCalendar(context, calendar);
    }

    public static PersianDate convert(Context context, GregorianDate date) {
        return gregorianToPersian(context, date);
    }

    public static PersianDate fromGregorian(Context context, GregorianDate date) {
        return gregorianToPersian(context, date);
    }

    /** The Persian date of the calendar's day in the calendar's own time zone. */
    public static PersianDate fromCalendar(Context context, Calendar calendar) {
        // Calendar.MONTH counts from 0, so 1 is added to match GregorianDate's 1-based month.
        return gregorianToPersian(context, new GregorianDate(context, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
    }

    public static PersianDate gregorianToPersian(Context context, GregorianDate date) {
        int[] p = julianDayToPersian(GregorianJulianDayConverter.toJulianDay(date.getYear(), date.getMonth(), date.getDay()));
        return new PersianDate(context, p[0], p[1], p[2]);
    }

    public static GregorianDate persianToGregorian(Context context, PersianDate date) {
        GregorianJulianDayConverter g = new GregorianJulianDayConverter(
                persianToJulianDay(date.getYear(), date.getMonth(), date.getDay()));
        return new GregorianDate(context, g.getYear(), g.getMonth(), g.getDay());
    }

    /** {leap (0 = leap year, else years since the last leap), gregorian year, March day of Nowruz} */
    private static int[] jalaliCal(int jy) {
        // Persian year jy starts in March of Gregorian year jy + 621; for example, 1403 starts in
        // 2024.
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        if (jy < jp || jy >= BREAKS[BREAKS.length - 1]) {
            throw new IllegalArgumentException("Persian year out of range: " + jy);
        }
        int jump = 0;
        // Sums the leap years of each full interval between breaks: 8 per full 33 years plus one
        // per 4 remaining years. For 1403 the loop stops in the interval from 1210 to 1635 with
        // leapJ = 294, and the next lines add 40 + 7 for n = 193, giving 341.
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) break;
            leapJ += jump / 33 * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + ((n % 33) + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) leapJ += 1;
        // Counts Gregorian leap days up to gy with its own offset; for 2024, leapG = 506 - 15 -
        // 150 = 341, which equals leapJ, so march = 20.
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33;
        int leap = (((n + 1) % 33) - 1) % 4;
        // Java's % keeps the sign, so when (n + 1) % 33 is 0 the expression yields -1, which is
        // mapped to 4. For n = 193 it gives 28 % 4 = 0, so 1403 is a leap year.
        if (leap == -1) leap = 4;
        return new int[]{leap, gy, march};
    }

    public static boolean isPersianLeapYear(int year) {
        return jalaliCal(year)[0] == 0;
    }

    /**
     * The month is not range-checked, so callers check 1..12 first, as DateFormatter.parseDate
     * does; only month 12 reaches jalaliCal and can throw for an out-of-range year.
     */
    public static int getPersianMonthLength(int year, int month) {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        return isPersianLeapYear(year) ? 30 : 29;
    }

    public static long persianToJulianDay(int year, int month, int day) {
        int[] r = jalaliCal(year);
        // Days before the month are 31 each up to month 7, less month - 7 after that. Month 8
        // gives 217 - 1 = 216 = 6 * 31 + 30, and day - 1 is then added to the day number of the
        // year's first day.
        return GregorianJulianDayConverter.toJulianDay(r[1], 3, r[2])
                + (month - 1) * 31L - (month / 7) * (month - 7) + day - 1;
    }

    /** {year, month (1-based), day} */
    public static int[] julianDayToPersian(long julianDay) {
        // The Persian year is first guessed as the Gregorian year less 621, and k counts days from
        // that year's first day.
        int gy = new GregorianJulianDayConverter(julianDay).getYear();
        int jy = gy - 621;
        int[] r = jalaliCal(jy);
        long k = julianDay - GregorianJulianDayConverter.toJulianDay(gy, 3, r[2]);
        if (k >= 0) {
            // Offsets 0 to 185 fall in the six 31-day months; for example, k = 40 gives month 2,
            // day 10.
            if (k <= 185) {
                return new int[]{jy, (int) (1 + k / 31), (int) (k % 31) + 1};
            }
            k -= 186;
        } else {
            // A negative k means the date lies before the year's first day, so it belongs to the
            // previous year's second half, which holds 179 days, or 180 when that year is leap.
            jy -= 1;
            k += 179;
            // r[0] == 1 means jy came one year after a leap, so jy - 1 had a 30-day last month.
            // With no leap, k = -1 becomes 178, which is month 12, day 29.
            if (r[0] == 1) k += 1;
        }
        return new int[]{jy, (int) (7 + k / 30), (int) (k % 30) + 1};
    }
}
