/*
 * Converts between a proleptic Gregorian year, month and day and a Julian day number with integer
 * arithmetic only; each instance keeps both forms and computes in its constructor whichever form
 * it was not given.
 */
package ir.evsavia.razavi.util.date;

/**
 * Proleptic Gregorian date <-> Julian day number (JDN 2451545 = 1 January 2000).
 */
public class GregorianJulianDayConverter implements DateComponents {
    private final int year;
    private final int month;
    private final int day;
    private final long julianDay;

    public GregorianJulianDayConverter(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.julianDay = toJulianDay(year, month, day);
    }

    public GregorianJulianDayConverter(long julianDay) {
        this.julianDay = julianDay;
        // Richards' algorithm for the Gregorian calendar
        long f = julianDay + 1401 + (((4 * julianDay + 274277) / 146097) * 3) / 4 - 38;
        // Traced for JDN 2451545: f is 2452959, e is 9811839, g is 306 and h is 1532, which gives
        // day 1, month 1 and year 2000.
        long e = 4 * f + 3;
        long g = (e % 1461) / 4;
        long h = 5 * g + 2;
        this.day = (int) ((h % 153) / 5 + 1);
        this.month = (int) (((h / 153 + 2) % 12) + 1);
        // This reads the month field, so the month must be assigned before the year.
        this.year = (int) (e / 1461 - 4716 + (12 + 2 - month) / 12);
    }

    public static long toJulianDay(int year, int month, int day) {
        // a is 1 for January and February, which become months 10 and 11 of a year counted from
        // March, so the leap day falls at the end of that year.
        long a = (14 - month) / 12;
        long y = year + 4800 - a;
        long m = month + 12 * a - 3;
        return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }

    public long getJulianDay() {
        return julianDay;
    }

    @Override
    public int getYear() {
        return year;
    }

    @Override
    public int getMonth() {
        return month;
    }

    @Override
    public int getDay() {
        return day;
    }
}
