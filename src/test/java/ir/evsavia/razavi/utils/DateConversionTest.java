/*
 * Checks the app's calendar arithmetic in two ways: against fixed known dates, and by exhaustive
 * round trips. It covers Gregorian to Persian conversion through DateConverter, Gregorian and
 * Hijri to and from Julian day numbers, Persian text parsing and formatting in DateFormatter, and
 * one day of Tehran prayer times from PrayTimesCalculator. The tests share no state. persianOf
 * returns a result as a year, month, day array that can be compared whole, and minutesOfDay turns
 * a computed instant into local clock minutes for tolerance checks.
 */
package ir.evsavia.razavi.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.tools.date.GregorianDate;
import ir.evsavia.razavi.tools.date.PersianDate;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.util.date.GregorianJulianDayConverter;
import ir.evsavia.razavi.util.date.HijriDateCalculator;
import ir.evsavia.razavi.view.calendar.religioustimes.CalculationMethod;
import ir.evsavia.razavi.view.calendar.religioustimes.Coordinate;
import ir.evsavia.razavi.view.calendar.religioustimes.PrayTimes;
import ir.evsavia.razavi.view.calendar.religioustimes.PrayTimesCalculator;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** Persian (Jalali), Hijri and Gregorian conversion the calendar, prayer times and reminders use. */
public class DateConversionTest {

    /**
     * Passes null as the first argument of both date constructors and of the converter. It returns
     * {year, month, day}, so a failing assertArrayEquals shows all three fields at once.
     */
    private static int[] persianOf(int y, int m, int d) {
        PersianDate p = DateConverter.gregorianToPersian(null, new GregorianDate(null, y, m, d));
        return new int[]{p.getYear(), p.getMonth(), p.getDay()};
    }

    @Test
    public void knownGregorianPersianPairs() {
        assertArrayEquals(new int[]{1403, 1, 1}, persianOf(2024, 3, 20));   // Nowruz 1403
        assertArrayEquals(new int[]{1404, 1, 1}, persianOf(2025, 3, 21));   // after leap 1403
        // Day 30 of Esfand exists only in a leap year, so this pair confirms from the Gregorian
        // side that 1403 is leap.
        assertArrayEquals(new int[]{1403, 12, 30}, persianOf(2025, 3, 20));
        assertArrayEquals(new int[]{1357, 11, 22}, persianOf(1979, 2, 11));
        assertArrayEquals(new int[]{1378, 10, 11}, persianOf(2000, 1, 1));
        // The first six Persian months have 31 days, so 31 Shahrivar ends month 6 and the next day
        // is 1 Mehr.
        assertArrayEquals(new int[]{1402, 6, 31}, persianOf(2023, 9, 22));
        assertArrayEquals(new int[]{1402, 7, 1}, persianOf(2023, 9, 23));
        // This is the reverse direction: 30 Esfand 1399 exists only because 1399 is leap.
        // GregorianDate.toString is expected in year-month-day form with zero-padded fields.
        GregorianDate g = DateConverter.persianToGregorian(null, new PersianDate(null, 1399, 12, 30));
        assertEquals("2021-03-20", g.toString());
        assertEquals("شنبه", new PersianDate(null, 1403, 1, 4).getWeekDayName()); // 23 March 2024
    }

    @Test
    public void persianLeapYearsAndMonthLengths() {
        assertTrue(DateConverter.isPersianLeapYear(1399));
        assertTrue(DateConverter.isPersianLeapYear(1403));
        assertFalse(DateConverter.isPersianLeapYear(1404));
        assertFalse(DateConverter.isPersianLeapYear(1407)); // the 33-year cycle's 5-year gap
        assertTrue(DateConverter.isPersianLeapYear(1408));
        // Months 1 to 6 have 31 days and months 7 to 11 have 30. Esfand has 29 or 30 days by the
        // leap rule, so 1402 gives 29 and 1403 gives 30.
        assertEquals(31, DateConverter.getPersianMonthLength(1402, 6));
        assertEquals(30, DateConverter.getPersianMonthLength(1402, 7));
        assertEquals(29, DateConverter.getPersianMonthLength(1402, 12));
        assertEquals(30, DateConverter.getPersianMonthLength(1403, 12));
        // every day of 1300..1500 round-trips and days follow each other
        long jdn = DateConverter.persianToJulianDay(1300, 1, 1);
        // jdn starts at the Julian day of 1 Farvardin 1300 and grows by one per visited date. A
        // single wrong month length or off-by-one in julianDayToPersian therefore shifts every
        // later comparison, not just one.
        for (int y = 1300; y <= 1500; y++) {
            for (int m = 1; m <= 12; m++) {
                for (int d = 1; d <= DateConverter.getPersianMonthLength(y, m); d++, jdn++) {
                    assertArrayEquals(new int[]{y, m, d}, DateConverter.julianDayToPersian(jdn));
                }
            }
        }
    }

    @Test
    public void gregorianJulianDayAndHijri() {
        // 2451545 is the standard Julian day number of 1 January 2000. The constructor that takes
        // a long goes the other way.
        assertEquals(2451545L, new GregorianJulianDayConverter(2000, 1, 1).getJulianDay());
        // 2460390 is 2451545 plus 8845, and 8845 is the number of days from 1 January 2000 to 20
        // March 2024: 8766 for 24 years with six leap days, plus 79.
        GregorianJulianDayConverter back = new GregorianJulianDayConverter(2460390L);
        assertArrayEquals(new int[]{2024, 3, 20}, new int[]{back.getYear(), back.getMonth(), back.getDay()});
        // 1 Muharram 1445 = 19 July 2023, 1 Ramadan 1445 = 11 March 2024
        assertEquals(GregorianJulianDayConverter.toJulianDay(2023, 7, 19), new HijriDateCalculator(1445, 1, 1).toJulianDay());
        HijriDateCalculator h = new HijriDateCalculator(GregorianJulianDayConverter.toJulianDay(2024, 3, 11));
        assertArrayEquals(new int[]{1445, 9, 1}, new int[]{h.getYear(), h.getMonth(), h.getDay()});
        // Pins the calculator's epoch: 1 Muharram of year 1 maps to Julian day 1948440.
        assertEquals(1948440L, new HijriDateCalculator(1, 1, 1).toJulianDay());
        // Month 1 has 30 days and month 2 has 29. Month 12 gains a day only in a leap year of the
        // cycle, so 1445 gets 30 days and 1446 gets 29.
        assertEquals(30, HijriDateCalculator.getMonthLength(1445, 1));
        assertEquals(29, HijriDateCalculator.getMonthLength(1445, 2));
        assertEquals(30, HijriDateCalculator.getMonthLength(1445, 12)); // leap (26th of its cycle)
        assertEquals(29, HijriDateCalculator.getMonthLength(1446, 12));
        // Covers 30000 consecutive Julian days, about 1968 to 2050. Every day must convert back
        // exactly and fall inside its month's length.
        for (long j = 2440000L; j < 2470000L; j++) {
            HijriDateCalculator x = new HijriDateCalculator(j);
            assertEquals(j, x.toJulianDay());
            assertTrue(x.getDay() >= 1 && x.getDay() <= HijriDateCalculator.getMonthLength(x.getYear(), x.getMonth()));
        }
    }

    @Test
    public void persianDateAndTimeTexts() {
        // The input uses Persian digits, so parseDate must normalize them before validating.
        // formatDate writes ASCII digits with slashes.
        assertEquals("1403/12/30", DateFormatter.formatDate(DateFormatter.parseDate(null, "۱۴۰۳/۱۲/۳۰")));
        // 1402 is not leap, so 30 Esfand is refused with null rather than rolled into 1403. Month
        // 13 is refused the same way.
        assertNull(DateFormatter.parseDate(null, "1402/12/30"));
        assertNull(DateFormatter.parseDate(null, "1402/13/01"));
        // parseTime returns a pair of hour first and minute second, and it accepts Persian digits.
        // Hour 24 is rejected, so valid hours run from 0 to 23.
        assertEquals(Integer.valueOf(8), DateFormatter.parseTime("۰۸:۳۰").getFirst());
        assertEquals(Integer.valueOf(30), DateFormatter.parseTime(DateFormatter.formatTime(8, 30)).getSecond());
        assertNull(DateFormatter.parseTime("24:00"));
        // format spells out the month by name and uses Persian digits, unlike formatDate's numeric
        // form.
        assertEquals("۵ فروردین ۱۴۰۳", DateFormatter.format(new PersianDate(null, 1403, 1, 5)));
    }

    /**
     * Returns clock minutes in the given zone, so 04:44 in Tehran gives 284. The expected times
     * below are far from midnight, so no wrap occurs.
     */
    private static int minutesOfDay(Date date, TimeZone zone) {
        Calendar c = Calendar.getInstance(zone);
        c.setTime(date);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    @Test
    public void prayerTimesOfTehranAtNowruz1403() {
        TimeZone tehran = TimeZone.getTimeZone("Asia/Tehran");
        Calendar day = Calendar.getInstance(tehran);
        // clear() drops the current seconds and milliseconds, so the instant is exactly 10:00
        // Tehran time on 20 March 2024.
        day.clear();
        day.set(2024, Calendar.MARCH, 20, 10, 0);
        // Latitude 35.6892 and longitude 51.3890 place the point in central Tehran.
        PrayTimes t = PrayTimesCalculator.calculate(CalculationMethod.Tehran, day.getTime(), new Coordinate(35.6892, 51.3890, 0));
        // expected (UTC+3:30, within 2 min): fajr 04:44, sunrise 06:07, dhuhr 12:11, sunset 18:16, maghrib 18:34 (UTC+3:30)
        int[][] expected = {{4 * 60 + 44, minutesOfDay(t.getFajr(), tehran)}, {6 * 60 + 7, minutesOfDay(t.getSunrise(), tehran)},
                {12 * 60 + 11, minutesOfDay(t.getDhuhr(), tehran)}, {18 * 60 + 16, minutesOfDay(t.getSunset(), tehran)},
                {18 * 60 + 34, minutesOfDay(t.getMaghrib(), tehran)}};
        // Each pair is {expected, computed} in minutes of the day, and a difference of up to 2
        // minutes passes.
        for (int[] e : expected) {
            assertTrue(e[0] + " vs " + e[1], Math.abs(e[0] - e[1]) <= 2);
        }
        // Asr, Isha and midnight have no fixed expected values here; only their order after the
        // other times is checked.
        assertTrue(t.getAsr().after(t.getDhuhr()) && t.getIsha().after(t.getMaghrib()) && t.getMidnight().after(t.getIsha()));
    }
}
