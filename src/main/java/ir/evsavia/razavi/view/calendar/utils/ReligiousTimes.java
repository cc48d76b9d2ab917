/*
 * Returns one of the day's times for a city. All times are recomputed on each call with the
 * app-wide calculation method and an elevation of zero.
 */
package ir.evsavia.razavi.view.calendar.utils;

import java.util.Calendar;
import java.util.Date;

import ir.evsavia.razavi.model.database.models.City;
import ir.evsavia.razavi.view.azan.core.ConstantsKt;
import ir.evsavia.razavi.view.calendar.religioustimes.Coordinate;
import ir.evsavia.razavi.view.calendar.religioustimes.PrayTimes;
import ir.evsavia.razavi.view.calendar.religioustimes.PrayTimesCalculator;

/**
 * A religious time of the calendar's day for a city, by the app's calculation method.
 */
public class ReligiousTimes {
    private ReligiousTimes() {
    }

    public static Date get(Calendar calendar, ReligiousTimeType type, City city) {
        // Elevation 0 means sunrise and sunset use the plain 0.833-degree altitude with no dip.
        PrayTimes times = PrayTimesCalculator.calculate(ConstantsKt.getCalculationMethod(), calendar.getTime(),
                new Coordinate(city.getLat(), city.getLng(), 0));
        switch (type) {
            case MORNING:
                return times.getFajr();
            case SUNRISE:
                return times.getSunrise();
            case NOON:
                return times.getDhuhr();
            case SUNSET:
                return times.getSunset();
            case NIGHT:
                return times.getMaghrib();
            // MIDNIGHT and any other type fall through to the midnight time. MORNING and NIGHT
            // return fajr and maghrib, not sunrise and sunset.
            case MIDNIGHT:
            default:
                return times.getMidnight();
        }
    }
}
