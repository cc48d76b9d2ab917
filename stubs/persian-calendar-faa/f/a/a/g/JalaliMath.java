/*
 * Stand-in for the date arithmetic inside the unidentified Persian (Jalali) calendar library
 * whose obfuscated classes the code imports as f.a.a.a / f.a.a.g.a (not served by any registry).
 * Jalali <-> Julian day number by the 33-year-cycle break table (valid for Persian years -61..3177).
 * The hamsaa and persianmaterialdatetimepicker stand-ins use it too.
 */
package f.a.a.g;

import java.time.LocalDate;

public final class JalaliMath {
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};
    private static final long EPOCH_JDN = 2440588L; // Julian day number of 1970-01-01

    private JalaliMath() {
    }

    /** {leap (0 = leap year), Gregorian year of 1 Farvardin, March day of 1 Farvardin}. */
    private static int[] jalCal(int jy) {
        if (jy < BREAKS[0] || jy >= BREAKS[BREAKS.length - 1]) {
            throw new IllegalArgumentException("Persian year out of range: " + jy);
        }
        int gy = jy + 621, leapJ = -14, jp = BREAKS[0], jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) break;
            leapJ += jump / 33 * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + ((n % 33) + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) leapJ++;
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33;
        int leap = (((n + 1) % 33) - 1) % 4;
        if (leap == -1) leap = 4;
        return new int[]{leap, gy, march};
    }

    public static boolean isLeap(int jy) {
        return jalCal(jy)[0] == 0;
    }

    /** Days in Persian month jm (1..12) of year jy. */
    public static int monthLength(int jy, int jm) {
        return jm <= 6 ? 31 : jm <= 11 ? 30 : isLeap(jy) ? 30 : 29;
    }

    /** Julian day number of Persian date jy/jm/jd (jm 1..12; jd may overflow the month). */
    public static long toJdn(int jy, int jm, int jd) {
        int[] r = jalCal(jy);
        return gregorianToJdn(r[1], 3, r[2]) + (jm - 1) * 31 - jm / 7 * (jm - 7) + jd - 1;
    }

    /** {year, month 1..12, day} of a Julian day number. */
    public static int[] fromJdn(long jdn) {
        int gy = jdnToGregorian(jdn)[0];
        int jy = gy - 621;
        int[] r = jalCal(jy);
        long k = jdn - gregorianToJdn(gy, 3, r[2]);
        if (k >= 0) {
            if (k <= 185) return new int[]{jy, 1 + (int) (k / 31), (int) (k % 31) + 1};
            k -= 186;
        } else {
            jy--;
            k += 179;
            if (r[0] == 1) k++;
        }
        return new int[]{jy, 7 + (int) (k / 30), (int) (k % 30) + 1};
    }

    public static long gregorianToJdn(int gy, int gm, int gd) {
        return LocalDate.of(gy, gm, gd).toEpochDay() + EPOCH_JDN;
    }

    /** {year, month 1..12, day} of a Julian day number in the proleptic Gregorian calendar. */
    public static int[] jdnToGregorian(long jdn) {
        LocalDate d = LocalDate.ofEpochDay(jdn - EPOCH_JDN);
        return new int[]{d.getYear(), d.getMonthValue(), d.getDayOfMonth()};
    }
}
