/*
 * Computes a day's prayer times for a place and method. For each event it finds the hour angle at
 * which the sun reaches a target altitude and measures it from solar noon, which comes from the
 * equation of time. calculate turns the local date into a Julian day and works every time out in
 * hours. It then shifts them by longitude to UTC and adds them to midnight UTC of that date to
 * make Date instants. Each helper takes an estimated fraction of the day at which to evaluate the
 * sun's position.
 */
package ir.evsavia.razavi.view.calendar.religioustimes;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Prayer times from the sun's position (low-precision solar coordinates, accurate to about a
 * minute): fajr/isha/maghrib at the method's depression angles, sunrise/sunset at 0.833 degrees
 * (plus the dip for elevation), dhuhr at transit, asr when a shadow equals its object's length
 * plus the noon shadow (Shafi'i), midnight per the method.
 */
public class PrayTimesCalculator {
    private PrayTimesCalculator() {
    }

    /** The times of date's calendar day in the default time zone. */
    public static PrayTimes calculate(CalculationMethod method, Date date, Coordinate coordinate) {
        Calendar local = Calendar.getInstance();
        local.setTime(date);
        int year = local.get(Calendar.YEAR);
        int month = local.get(Calendar.MONTH) + 1;
        int day = local.get(Calendar.DAY_OF_MONTH);
        double lat = coordinate.getLatitude();
        double lng = coordinate.getLongitude();
        // Julian day of the date, moved by the longitude as a fraction of a day (15 degrees per
        // hour); for example, 60 degrees east subtracts 60/360 = 0.1667 day.
        double jDate = julian(year, month, day) - lng / (15 * 24.0);

        // 0.833 degrees covers refraction plus the sun's radius. The dip adds 0.0347 times the
        // square root of the elevation in metres, so 100 m adds 0.347 degrees. Negative elevations
        // count as zero.
        double riseSet = 0.833 + 0.0347 * Math.sqrt(Math.max(0, coordinate.getElevation()));
        double dhuhr = midDay(jDate, 12 / 24.0);
        // The last argument is a first guess at the event's hour, used only to choose the moment
        // for the sun's position.
        double fajr = sunAngleTime(jDate, lat, method.fajrAngle, 5 / 24.0, true);
        double sunrise = sunAngleTime(jDate, lat, riseSet, 6 / 24.0, true);
        double asr = asrTime(jDate, lat, 1, 13 / 24.0);
        double sunset = sunAngleTime(jDate, lat, riseSet, 18 / 24.0, false);
        double maghrib = method.maghribAngle > 0 ? sunAngleTime(jDate, lat, method.maghribAngle, 18 / 24.0, false) : sunset;
        double isha = method.ishaMinutes > 0 ? maghrib + method.ishaMinutes / 60.0
                : sunAngleTime(jDate, lat, method.ishaAngle, 18 / 24.0, false);
        // The night runs past 24, so 24 is added to the morning time: sunset 18.0 and fajr 4.5
        // give 18 + (28.5 - 18) / 2 = 23.25.
        double midnight = method.jafariMidnight ? sunset + (fajr + 24 - sunset) / 2 : sunset + (sunrise + 24 - sunset) / 2;

        // hours above are local mean solar time at longitude 0 offset; shift to UTC
        double shift = -lng / 15.0;
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear drops the current time fields, so base is exactly 00:00 UTC of the local calendar
        // date.
        utc.clear();
        utc.set(year, month - 1, day);
        long base = utc.getTimeInMillis();
        return new PrayTimes(at(base, fajr + shift), at(base, sunrise + shift), at(base, dhuhr + shift),
                at(base, asr + shift), at(base, sunset + shift), at(base, maghrib + shift),
                at(base, isha + shift), at(base, midnight + shift));
    }

    private static Date at(long baseMillis, double hours) {
        // Hours are rounded to the nearest millisecond. Values above 24 or below 0 fall into the
        // next or previous UTC day.
        return new Date(baseMillis + Math.round(hours * 3600000.0));
    }

    private static double julian(int year, int month, int day) {
        // January and February count as months 13 and 14 of the previous year, as this Julian-day
        // formula requires.
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        double b = 2 - a + Math.floor(a / 4);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /** {declination (degrees), equation of time (hours)} */
    private static double[] sunPosition(double jd) {
        double d = jd - 2451545.0;
        double g = fixAngle(357.529 + 0.98560028 * d);
        double q = fixAngle(280.459 + 0.98564736 * d);
        double l = fixAngle(q + 1.915 * sin(g) + 0.020 * sin(2 * g));
        double e = 23.439 - 0.00000036 * d;
        double ra = fixHour(Math.toDegrees(Math.atan2(cos(e) * sin(l), cos(l))) / 15.0);
        double eqt = q / 15.0 - ra;
        double decl = Math.toDegrees(Math.asin(sin(e) * sin(l)));
        return new double[]{decl, eqt};
    }

    private static double midDay(double jDate, double t) {
        return fixHour(12 - sunPosition(jDate + t)[1]);
    }

    private static double sunAngleTime(double jDate, double lat, double angle, double t, boolean beforeNoon) {
        double decl = sunPosition(jDate + t)[0];
        double noon = midDay(jDate, t);
        double cosH = (-sin(angle) - sin(decl) * sin(lat)) / (cos(decl) * cos(lat));
        // cosH is clamped to -1..1. Where the sun never reaches the angle, the result is noon (h =
        // 0) or noon plus or minus 12 hours instead of NaN.
        double h = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosH)))) / 15.0;
        return noon + (beforeNoon ? -h : h);
    }

    private static double asrTime(double jDate, double lat, double factor, double t) {
        double decl = sunPosition(jDate + t)[0];
        // This is the altitude at which a shadow equals factor times the object's height plus the
        // noon shadow; factor 1 gives the Shafi'i time. The minus sign turns the altitude into the
        // depression that sunAngleTime expects.
        double angle = -Math.toDegrees(Math.atan(1 / (factor + Math.tan(Math.toRadians(Math.abs(lat - decl))))));
        return sunAngleTime(jDate, lat, angle, t, false);
    }

    private static double sin(double deg) {
        return Math.sin(Math.toRadians(deg));
    }

    private static double cos(double deg) {
        return Math.cos(Math.toRadians(deg));
    }

    private static double fixAngle(double a) {
        a = a - 360 * Math.floor(a / 360.0);
        return a < 0 ? a + 360 : a;
    }

    private static double fixHour(double a) {
        a = a - 24 * Math.floor(a / 24.0);
        return a < 0 ? a + 24 : a;
    }
}
