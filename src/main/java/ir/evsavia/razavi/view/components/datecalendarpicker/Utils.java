package ir.evsavia.razavi.view.components.datecalendarpicker;

import android.content.Context;
import android.view.View;

import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.tools.date.GregorianDate;
import ir.evsavia.razavi.tools.date.PersianDate;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.Calendar;
import java.util.Locale;

/** Date helpers of the date pickers: Persian dates to the server's Gregorian "yyyy-MM-dd" form. */
public final class Utils {
    private Utils() {
    }

    /** The Gregorian day of a Persian calendar as "yyyy-MM-dd". */
    public static String persianCalendarToStandardString(PersianCalendar calendar) {
        return String.format(Locale.US, "%04d-%02d-%02d",
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The Gregorian day of the Persian date year/month/day (month 1..12) as "yyyy-MM-dd". */
    public static String persianDateToCivilStandardString(Context context, int year, int month, int day) {
        GregorianDate date = DateConverter.persianToGregorian(context, new PersianDate(context, year, month, day));
        return String.format(Locale.US, "%04d-%02d-%02d", date.getYear(), date.getMonth(), date.getDay());
    }

    /** Announces text to accessibility services through the given view. */
    public static void tryAccessibilityAnnounce(View view, CharSequence text) {
        if (view != null && text != null) {
            view.announceForAccessibility(text);
        }
    }
}
