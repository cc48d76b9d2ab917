/*
 * Stand-in for com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar of the
 * PersianMaterialDateTimePicker library (not served by any registry): a GregorianCalendar that
 * also reads and sets its date in the Persian (Jalali) calendar, months 0-based (0 = Farvardin).
 */
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import f.a.a.g.JalaliMath;

import java.util.GregorianCalendar;

public class PersianCalendar extends GregorianCalendar {
    public static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    public PersianCalendar() {
        super();
    }

    private int[] persian() {
        return JalaliMath.fromJdn(JalaliMath.gregorianToJdn(
                get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH)));
    }

    public int getPersianYear() {
        return persian()[0];
    }

    /** 0-based. */
    public int getPersianMonth() {
        return persian()[1] - 1;
    }

    public int getPersianDay() {
        return persian()[2];
    }

    /** Sets the Persian date (month 0-based, may overflow); the time of day stays. */
    public void setPersianDate(int year, int month, int day) {
        year += Math.floorDiv(month, 12);
        month = Math.floorMod(month, 12);
        int[] g = JalaliMath.jdnToGregorian(JalaliMath.toJdn(year, month + 1, 1) + day - 1);
        set(g[0], g[1] - 1, g[2]);
    }

    /** Days in the given Persian month (0-based) of the given year. */
    public static int monthLength(int year, int month) {
        return JalaliMath.monthLength(year, month + 1);
    }
}
