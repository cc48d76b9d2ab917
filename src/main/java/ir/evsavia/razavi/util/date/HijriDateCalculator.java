/*
 * Converts between tabular Hijri dates and Julian day numbers. The date constructor stores its
 * fields unchecked, while the JDN constructor derives the year, then the month, then the day, each
 * time using toJulianDay to find where that year or month starts.
 */
package ir.evsavia.razavi.util.date;

/**
 * Hijri (lunar) date by the tabular arithmetic calendar: 30-year cycle with 11 leap years
 * (2, 5, 7, 10, 13, 16, 18, 21, 24, 26, 29), odd months 30 days, even months 29, Dhu al-Hijjah 30
 * in leap years; 1 Muharram 1 AH = JDN 1948440 (16 July 622 Julian).
 */
public class HijriDateCalculator implements DateComponents {
    private static final long EPOCH = 1948440L;

    private final int year;
    private final int month;
    private final int day;

    public HijriDateCalculator(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public HijriDateCalculator(long julianDay) {
        // Estimates the year at 10631 days per 30 years; for JDN 1948440 this gives 10646 / 10631,
        // which is year 1.
        int y = (int) Math.floorDiv(30L * (julianDay - EPOCH) + 10646L, 10631L);
        // Thirty days into year 1, ceil((30 - 29) / 29.5) + 1 gives month 2, and the day below
        // comes out as 1.
        int m = (int) Math.min(12, (long) Math.ceil((julianDay - 29 - toJulianDay(y, 1, 1)) / 29.5) + 1);
        if (m < 1) m = 1;
        this.year = y;
        this.month = m;
        this.day = (int) (julianDay - toJulianDay(y, m, 1) + 1);
    }

    public static long toJulianDay(int year, int month, int day) {
        // ceil(29.5 * (month - 1)) counts the days of the earlier months (30, 59, 89, ...), and
        // floorDiv(3 + 11 * year, 30) counts the leap days of the earlier years, 11 by year 31.
        return day + (long) Math.ceil(29.5 * (month - 1)) + (year - 1) * 354L
                + Math.floorDiv(3 + 11L * year, 30L) + EPOCH - 1;
    }

    public static boolean isLeapYear(int year) {
        return Math.floorMod(14 + 11 * year, 30) < 11;
    }

    public static int getMonthLength(int year, int month) {
        if (month == 12) return isLeapYear(year) ? 30 : 29;
        return month % 2 == 1 ? 30 : 29;
    }

    public long toJulianDay() {
        return toJulianDay(year, month, day);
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
