package ir.evsavia.razavi.util;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.tools.date.PersianDate;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;

/**
 * Persian (Shamsi) date and time texts. Editable dates use "yyyy/MM/dd" in English digits (what
 * the parse methods read back); texts for reading use Persian digits and month names.
 */
public class DateFormatter {
    /** Device clock and server clock may differ this much and still count as correct. */
    private static final long MAX_CLOCK_DIFFERENCE = 5 * 60 * 1000L;
    private static final Pattern DATE = Pattern.compile("^(\\d{3,4})\\s*[/\\-.]\\s*(\\d{1,2})\\s*[/\\-.]\\s*(\\d{1,2})$");
    private static final Pattern TIME = Pattern.compile("^(\\d{1,2})\\s*:\\s*(\\d{1,2})$");

    private DateFormatter() {
    }

    private static PersianDate persianOf(Context context, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return DateConverter.fromCalendar(context, calendar);
    }

    private static PersianDate persianOf(Calendar calendar) {
        return DateConverter.fromCalendar(null, calendar);
    }

    /** "۵ فروردین ۱۴۰۳" */
    public static String format(PersianDate date) {
        return DigitFormatter.format(date.getDay() + " " + date.getMonthName() + " " + date.getYear());
    }

    /** Date and time of the instant, e.g. "۵ فروردین ۱۴۰۳ ساعت ۱۴:۳۰". */
    public static String format(Context context, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return format(persianOf(context, millis)) + " ساعت " + DigitFormatter.format(String.format(Locale.US, "%02d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
    }

    /** "۱۴۰۳/۰۱/۰۵" */
    public static String formatDate(Context context, long millis) {
        return DigitFormatter.format(persianOf(context, millis).format());
    }

    /** "yyyy/MM/dd" in English digits. */
    public static String formatDate(PersianCalendar calendar) {
        return persianOf(calendar).format();
    }

    public static String formatPersianCalendar(PersianCalendar calendar) {
        return formatDate(calendar);
    }

    public static String formatPersianDate(PersianDate date) {
        return date.format();
    }

    public static String toDateString(PersianDate date) {
        return date.format();
    }

    /** 12-hour clock "hh:mm" in Persian digits; formatTimePeriod gives the half of the day. */
    public static String formatTime(Context context, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int hour = calendar.get(Calendar.HOUR);
        return DigitFormatter.format(String.format(Locale.US, "%02d:%02d", hour == 0 ? 12 : hour, calendar.get(Calendar.MINUTE)));
    }

    /** "HH:mm", read back by parseTime. */
    public static String formatTime(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /** "ق.ظ" (before noon) or "ب.ظ" (after noon). */
    public static String formatTimePeriod(Context context, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.AM_PM) == Calendar.AM ? "ق.ظ" : "ب.ظ";
    }

    public static String formatDateTime(Context context, long millis) {
        return formatDate(context, millis) + " " + formatTime(context, millis) + " " + formatTimePeriod(context, millis);
    }

    /** "HH:mm" (any digits) to (hour, minute); null when it is no valid time of day. */
    public static Pair<Integer, Integer> parseTime(String text) {
        if (text == null) return null;
        Matcher m = TIME.matcher(DigitFormatter.normalizeDigits(text.trim()));
        if (!m.matches()) return null;
        int hour = Integer.parseInt(m.group(1));
        int minute = Integer.parseInt(m.group(2));
        if (hour > 23 || minute > 59) return null;
        return new Pair<>(hour, minute);
    }

    /** "yyyy/MM/dd" Persian date (any digits, / - or . between) to a calendar; null if invalid. */
    public static PersianCalendar parseDate(Context context, String text) {
        if (text == null) return null;
        Matcher m = DATE.matcher(DigitFormatter.normalizeDigits(text.trim()));
        if (!m.matches()) return null;
        int year = Integer.parseInt(m.group(1));
        int month = Integer.parseInt(m.group(2));
        int day = Integer.parseInt(m.group(3));
        if (month < 1 || month > 12 || day < 1 || day > DateConverter.getPersianMonthLength(year, month)) return null;
        Calendar gregorian = DateConverter.persianToGregorian(context, new PersianDate(context, year, month, day)).toCalendar();
        PersianCalendar calendar = new PersianCalendar();
        calendar.setTimeInMillis(gregorian.getTimeInMillis());
        return calendar;
    }

    public static PersianCalendar parsePersianDate(Context context, String text) {
        return parseDate(context, text);
    }

    public static PersianCalendar parsePersianCalendar(Context context, String text) {
        return parseDate(context, text);
    }

    public static boolean isToday(Calendar date) {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether the device clock is within five minutes of the server's. */
    public static boolean isTimeCorrect(long serverMillis) {
        return Math.abs(System.currentTimeMillis() - serverMillis) <= MAX_CLOCK_DIFFERENCE;
    }
}
