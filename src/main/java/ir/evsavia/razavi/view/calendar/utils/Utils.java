/*
 * Helpers for the calendar screens, reached through a singleton or static calls. Occasions are
 * parsed from a bundled JSON asset and filtered to holidays. A Persian month is matched against
 * them day by day: each day is turned into a Julian day number, and from it into its Hijri and
 * Gregorian dates. Weekday-bound occasions are computed from a single date rather than read from
 * the asset. Other members read the device's calendars, cache a bold typeface, test number strings
 * and show toasts.
 */
package ir.evsavia.razavi.view.calendar.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.provider.CalendarContract;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ir.evsavia.razavi.model.database.models.Occasion;
import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.util.date.GregorianJulianDayConverter;
import ir.evsavia.razavi.util.date.HijriDateCalculator;
import ir.evsavia.razavi.utils.ImageLoader;

/**
 * Calendar-module helper: occasions (assets/occasions.json; calendar 0 = Persian, 1 = Hijri,
 * 2 = Gregorian), holidays of a month, computed occasions, the device's calendar accounts, the bold
 * font, JSON assets and messages.
 */
public class Utils {
    /**
     * Compared with Occasion.getCalendar() to choose which of a day's three dates an occasion is
     * matched against.
     */
    public static final int CALENDAR_PERSIAN = 0;
    public static final int CALENDAR_HIJRI = 1;
    public static final int CALENDAR_GREGORIAN = 2;
    private static final String OCCASIONS_ASSET = "occasions.json";
    private static final String BOLD_FONT = "fonts/IRANSans(FaNum)_Bold.ttf";

    /**
     * Created lazily by getInstance. It holds the application context, so it does not keep an
     * activity alive.
     */
    private static Utils instance;
    /**
     * Read from the font asset on the first setTypeFaceBold call and reused after that.
     */
    private static Typeface boldTypeface;
    private final Context context;

    private Utils(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized, so concurrent first calls build only one instance. Once it exists, the context
     * passed by later callers is ignored.
     */
    public static synchronized Utils getInstance(Context context) {
        if (instance == null) instance = new Utils(context);
        return instance;
    }

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    /** Every occasion of the asset, for the first-launch insert. */
    public List<Occasion> prepopulateOccasions() {
        List<Occasion> occasions = new ArrayList<>();
        String json = loadJSONFromAsset(context, OCCASIONS_ASSET);
        // An unreadable asset gives an empty list, not null.
        if (json == null) return occasions;
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                occasions.add(new Occasion(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // A malformed entry ends the loop, but the entries parsed before it are still
            // returned.
            e.printStackTrace();
        }
        return occasions;
    }

    /** The occasions that are public holidays. */
    public List<Occasion> prepopulateHolidays(Context context) {
        List<Occasion> holidays = new ArrayList<>();
        // Parses the whole asset again on every call. Only entries flagged isHoliday are kept, in
        // asset order.
        for (Occasion occasion : getInstance(context).prepopulateOccasions()) {
            if (occasion.isHoliday()) holidays.add(occasion);
        }
        return holidays;
    }

    private static boolean matches(Occasion o, int calendar, int month, int day) {
        return o.getCalendar() == calendar && o.getMonth() == month && o.getDay() == day;
    }

    /**
     * Days (1..31) of dt's Persian month on which one of holidays falls, by its Persian, Hijri or
     * Gregorian date. A Hijri day-30 holiday falls on day 29 when that Hijri month has 29 days.
     */
    public static List<Integer> getMonthHolidays(List<Occasion> holidays, DateTime dt) {
        List<Integer> days = new ArrayList<>();
        if (holidays == null) return days;
        // dt's month number is zero-based, hence the + 1 before the Julian day conversion. p holds
        // the Persian year and month used below.
        int[] p = DateConverter.julianDayToPersian(GregorianJulianDayConverter.toJulianDay(dt.getYear(), dt.getMonthNumber() + 1, dt.getDay()));
        int length = DateConverter.getPersianMonthLength(p[0], p[1]);
        // Each Persian day is mapped back to a Julian day number, so its Hijri and Gregorian dates
        // come from the same day.
        for (int day = 1; day <= length; day++) {
            long jdn = DateConverter.persianToJulianDay(p[0], p[1], day);
            HijriDateCalculator h = new HijriDateCalculator(jdn);
            GregorianJulianDayConverter g = new GregorianJulianDayConverter(jdn);
            // Example: if this day is Hijri 29 and that Hijri month has only 29 days, an occasion
            // stored as day 30 of the month is shown here, since day 30 never occurs.
            boolean shortHijriEnd = h.getDay() == 29 && HijriDateCalculator.getMonthLength(h.getYear(), h.getMonth()) == 29;
            for (Occasion o : holidays) {
                if (matches(o, CALENDAR_PERSIAN, p[1], day)
                        || matches(o, CALENDAR_HIJRI, h.getMonth(), h.getDay())
                        || (shortHijriEnd && matches(o, CALENDAR_HIJRI, h.getMonth(), 30))
                        || matches(o, CALENDAR_GREGORIAN, g.getMonth(), g.getDay())) {
                    // break adds each day at most once, even when several holidays fall on it. The
                    // days come out in ascending order.
                    days.add(day);
                    break;
                }
            }
        }
        return days;
    }

    /**
     * Occasions bound to a weekday rather than a date: Quds Day (last Friday of Ramadan) and
     * Chaharshanbe Suri (the Tuesday before the last Wednesday of Esfand).
     */
    public static List<Occasion> getSpecialOccasions(DateTime dt) {
        List<Occasion> occasions = new ArrayList<>();
        long jdn = GregorianJulianDayConverter.toJulianDay(dt.getYear(), dt.getMonthNumber() + 1, dt.getDay());
        int weekday = (int) ((jdn + 1) % 7); // 0 = Sunday
        HijriDateCalculator h = new HijriDateCalculator(jdn);
        // A Friday is the last one of Hijri month 9 when the day seven later lies past the month's
        // end. In a 30-day month, day 24 gives 31 > 30 and matches; day 23 gives 30 and does not.
        if (h.getMonth() == 9 && weekday == 5
                && h.getDay() + 7 > HijriDateCalculator.getMonthLength(h.getYear(), h.getMonth())) {
            Occasion quds = new Occasion(h.getDay(), 9, CALENDAR_HIJRI);
            quds.setTitle("روز جهانی قدس");
            occasions.add(quds);
        }
        int[] p = DateConverter.julianDayToPersian(jdn);
        // p[2] + 1 is the next day, a Wednesday; it is the last Wednesday of Esfand when a week
        // later passes the month's end. In a 29-day Esfand, Tuesday 22 gives 30 > 29 and matches;
        // Tuesday 21 gives 29 and does not.
        if (p[1] == 12 && weekday == 2 && p[2] + 1 + 7 > DateConverter.getPersianMonthLength(p[0], 12)) {
            Occasion suri = new Occasion(p[2], 12, CALENDAR_PERSIAN);
            suri.setTitle("چهارشنبه سوری");
            occasions.add(suri);
        }
        return occasions;
    }

    /** The device's calendars (id -> account name), to add reminders to one of them. */
    public static HashMap<Long, String> getCalendarID(Context context) {
        HashMap<Long, String> calendars = new HashMap<>();
        // Without calendar permission, no query is made and the map stays empty.
        if (!ImageLoader.hasCalendarPermission(context)) return calendars;
        String[] projection = {CalendarContract.Calendars._ID, CalendarContract.Calendars.ACCOUNT_NAME};
        // try-with-resources closes the cursor. A null cursor leaves the map empty, and a
        // RuntimeException is logged while the rows read so far are returned.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, projection,
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                calendars.put(cursor.getLong(0), cursor.getString(1));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return calendars;
    }

    public static Typeface setTypeFaceBold(Context context) {
        // Only the first call's context is used; later calls return the cached typeface.
        if (boldTypeface == null) boldTypeface = Typeface.createFromAsset(context.getAssets(), BOLD_FONT);
        return boldTypeface;
    }

    public static boolean isDouble(String text) {
        if (text == null) return false;
        try {
            // Surrounding whitespace is ignored. Double.parseDouble also accepts forms such as
            // "1e3" and "NaN".
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isLong(String text) {
        if (text == null) return false;
        try {
            // Values outside the long range fail to parse, so the method returns false.
            Long.parseLong(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The asset's text (UTF-8), or null when it can't be read. */
    public static String loadJSONFromAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
