package ir.evsavia.razavi.view.calendar.utils;

/**
 * The day's religious times shown by the calendar: MORNING = fajr azan, NOON = dhuhr azan,
 * NIGHT = maghrib azan, MIDNIGHT = religious midnight.
 */
public enum ReligiousTimeType {
    MORNING, SUNRISE, NOON, SUNSET, NIGHT, MIDNIGHT
}
