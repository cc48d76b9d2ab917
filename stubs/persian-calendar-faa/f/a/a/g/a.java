/*
 * Stand-in for the Persian (Jalali) calendar class of an unidentified calendar library, imported
 * by the code under its obfuscated name f.a.a.g.a (not served by any registry). It follows
 * java.util.Calendar conventions: fields are Calendar constants, MONTH is 0-based (0 = Farvardin),
 * DAY_OF_WEEK is Calendar.SUNDAY..SATURDAY, weeks start on Saturday. Members under the letters the
 * code calls: z set, b add, f get, H setTime, u getTime, v getTimeInMillis, g getActualMaximum,
 * i day, r month, w year, S month name, T weekday name, A(year, month, day) set the date.
 */
package f.a.a.g;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class a extends f.a.a.a {
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /** Indexed by Calendar.DAY_OF_WEEK - 1 (Sunday first). */
    private static final String[] WEEKDAY_NAMES = {"یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه",
            "پنجشنبه", "جمعه", "شنبه"};

    public a() {
        this(Locale.getDefault());
    }

    public a(Locale locale) {
        super(locale);
    }

    private long jdn() {
        return JalaliMath.gregorianToJdn(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** {year, month 1..12, day} of the instant held. */
    private int[] persian() {
        return JalaliMath.fromJdn(jdn());
    }

    private void setJdn(long jdn) {
        int[] g = JalaliMath.jdnToGregorian(jdn);
        calendar.set(g[0], g[1] - 1, g[2]);
    }

    /** Persian year. */
    public int w() {
        return persian()[0];
    }

    /** Persian month, 0-based. */
    public int r() {
        return persian()[1] - 1;
    }

    /** Persian day of month. */
    public int i() {
        return persian()[2];
    }

    /** Sets the Persian date; month is 0-based and may overflow into other years, day into other months. */
    public void A(int year, int month, int day) {
        year += Math.floorDiv(month, 12);
        month = Math.floorMod(month, 12);
        setJdn(JalaliMath.toJdn(year, month + 1, 1) + day - 1);
    }

    /** get(field). */
    public int f(int field) {
        int[] p = persian();
        switch (field) {
            case Calendar.YEAR:
                return p[0];
            case Calendar.MONTH:
                return p[1] - 1;
            case Calendar.DAY_OF_MONTH:
                return p[2];
            case Calendar.DAY_OF_YEAR:
                return (int) (jdn() - JalaliMath.toJdn(p[0], 1, 1)) + 1;
            case Calendar.DAY_OF_WEEK_IN_MONTH:
                return (p[2] - 1) / 7 + 1;
            default:
                return calendar.get(field);
        }
    }

    @Override
    public int get(int field) {
        return f(field);
    }

    /** set(field, value), lenient like java.util.Calendar. */
    public void z(int field, int value) {
        int[] p = persian();
        switch (field) {
            case Calendar.YEAR:
                A(value, p[1] - 1, Math.min(p[2], JalaliMath.monthLength(value, p[1])));
                break;
            case Calendar.MONTH: {
                int y = p[0] + Math.floorDiv(value, 12);
                int m = Math.floorMod(value, 12);
                A(y, m, Math.min(p[2], JalaliMath.monthLength(y, m + 1)));
                break;
            }
            case Calendar.DAY_OF_MONTH:
                A(p[0], p[1] - 1, value);
                break;
            case Calendar.DAY_OF_YEAR:
                setJdn(JalaliMath.toJdn(p[0], 1, 1) + value - 1);
                break;
            case Calendar.DAY_OF_WEEK:
                // Moves within the current Saturday-first week.
                setJdn(jdn() + weekIndex(value) - weekIndex(calendar.get(Calendar.DAY_OF_WEEK)));
                break;
            default:
                calendar.set(field, value);
        }
    }

    private static int weekIndex(int dayOfWeek) {
        return dayOfWeek % 7; // Saturday (7) -> 0, Sunday (1) -> 1, ... Friday (6) -> 6
    }

    /** add(field, amount); months and years keep the day where the target month allows. */
    public void b(int field, int amount) {
        int[] p = persian();
        switch (field) {
            case Calendar.YEAR:
                z(Calendar.YEAR, p[0] + amount);
                break;
            case Calendar.MONTH:
                z(Calendar.MONTH, p[1] - 1 + amount);
                break;
            default:
                calendar.add(field, amount);
        }
    }

    /** setTime. */
    public void H(Date date) {
        calendar.setTime(date);
    }

    /** getTimeInMillis. */
    public long v() {
        return calendar.getTimeInMillis();
    }

    /** getActualMaximum(field). */
    public int g(int field) {
        int[] p = persian();
        switch (field) {
            case Calendar.DAY_OF_MONTH:
                return JalaliMath.monthLength(p[0], p[1]);
            case Calendar.DAY_OF_YEAR:
                return JalaliMath.isLeap(p[0]) ? 366 : 365;
            case Calendar.MONTH:
                return 11;
            case Calendar.DAY_OF_WEEK_IN_MONTH:
                return (JalaliMath.monthLength(p[0], p[1]) - 1) / 7 + 1;
            default:
                return calendar.getActualMaximum(field);
        }
    }

    /** Persian month name. */
    public String S() {
        return MONTH_NAMES[persian()[1] - 1];
    }

    /** Persian weekday name. */
    public String T() {
        return WEEKDAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
