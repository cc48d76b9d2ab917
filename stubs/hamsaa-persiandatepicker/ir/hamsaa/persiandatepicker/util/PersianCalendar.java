/*
 * Stand-in for ir.hamsaa.persiandatepicker.util.PersianCalendar of the hamsaa
 * Persian-Date-Picker-Dialog library (not served by any registry): a GregorianCalendar that also
 * reads and sets its date in the Persian (Jalali) calendar. Months here are 1-based (1 = Farvardin).
 * Most callers use the library's obfuscated member names, kept as called: t() year, p() month,
 * l() day, u(y, m, d) setPersianDate, q() month name, m() long date text.
 */
package ir.hamsaa.persiandatepicker.util;

import f.a.a.g.JalaliMath;

import java.util.GregorianCalendar;

public class PersianCalendar extends GregorianCalendar {
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /** Indexed by DAY_OF_WEEK - 1 (Sunday first). */
    private static final String[] WEEKDAY_NAMES = {"یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه",
            "پنجشنبه", "جمعه", "شنبه"};

    public PersianCalendar() {
        super();
    }

    public PersianCalendar(long millis) {
        super();
        setTimeInMillis(millis);
    }

    /** {year, month 1..12, day}. */
    private int[] persian() {
        return JalaliMath.fromJdn(JalaliMath.gregorianToJdn(
                get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH)));
    }

    public int getPersianYear() {
        return persian()[0];
    }

    /** Persian year. */
    public int t() {
        return getPersianYear();
    }

    /** Persian month, 1..12. */
    public int p() {
        return persian()[1];
    }

    /** Persian day of month. */
    public int l() {
        return persian()[2];
    }

    /** setPersianDate(year, month 1..12, day); the time of day stays. */
    public void u(int year, int month, int day) {
        year += Math.floorDiv(month - 1, 12);
        month = Math.floorMod(month - 1, 12) + 1;
        int[] g = JalaliMath.jdnToGregorian(JalaliMath.toJdn(year, month, 1) + day - 1);
        set(g[0], g[1] - 1, g[2]);
    }

    /**
     * addPersianDate(field, amount): YEAR and MONTH move in Persian years and months, keeping the
     * day where the target month has it; other fields as GregorianCalendar.add.
     */
    public void d(int field, int amount) {
        if (field == YEAR || field == MONTH) {
            int[] p = persian();
            int months = p[0] * 12 + (p[1] - 1) + (field == YEAR ? 12 * amount : amount);
            int year = Math.floorDiv(months, 12), month = Math.floorMod(months, 12) + 1;
            u(year, month, Math.min(p[2], JalaliMath.monthLength(year, month)));
        } else {
            add(field, amount);
        }
    }

    /** Persian month name. */
    public String q() {
        return MONTH_NAMES[p() - 1];
    }

    /** Long date text: weekday, day, month name, year. */
    public String m() {
        int[] d = persian();
        return WEEKDAY_NAMES[get(DAY_OF_WEEK) - 1] + "  " + d[2] + " " + MONTH_NAMES[d[1] - 1] + " " + d[0];
    }
}
