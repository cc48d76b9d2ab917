/*
 * Holds one day's eight computed prayer and sun times as fixed instants; only code in this package
 * can build it. Five of the times can also be turned into hour-and-minute pairs for display. A
 * Clock reads its instant in the device's default time zone when it is created, so the same
 * instant gives a different clock if the zone changes.
 */
package ir.evsavia.razavi.view.calendar.religioustimes;

import java.util.Date;

/**
 * One day's prayer times as instants; the clocks give hour and minute in the device's time zone.
 */
public class PrayTimes {
    private final Date fajr;
    private final Date sunrise;
    private final Date dhuhr;
    private final Date asr;
    private final Date sunset;
    private final Date maghrib;
    private final Date isha;
    private final Date midnight;

    PrayTimes(Date fajr, Date sunrise, Date dhuhr, Date asr, Date sunset, Date maghrib, Date isha, Date midnight) {
        this.fajr = fajr;
        this.sunrise = sunrise;
        this.dhuhr = dhuhr;
        this.asr = asr;
        this.sunset = sunset;
        this.maghrib = maghrib;
        this.isha = isha;
        this.midnight = midnight;
    }

    public Date getFajr() {
        return fajr;
    }

    public Date getSunrise() {
        return sunrise;
    }

    public Date getDhuhr() {
        return dhuhr;
    }

    public Date getAsr() {
        return asr;
    }

    public Date getSunset() {
        return sunset;
    }

    public Date getMaghrib() {
        return maghrib;
    }

    public Date getIsha() {
        return isha;
    }

    public Date getMidnight() {
        return midnight;
    }

    /**
     * Each call builds a new Clock and reads the time zone afresh. There are no clock getters for
     * sunrise, sunset or midnight.
     */
    public Clock getFajrClock() {
        return new Clock(fajr);
    }

    public Clock getDhuhrClock() {
        return new Clock(dhuhr);
    }

    public Clock getAsrClock() {
        return new Clock(asr);
    }

    public Clock getMaghribClock() {
        return new Clock(maghrib);
    }

    public Clock getIshaClock() {
        return new Clock(isha);
    }

    /** Hour (0..23) and minute of an instant in the default time zone. */
    public static class Clock {
        private final int hour;
        private final int minute;

        Clock(Date date) {
            // Calendar.getInstance uses the default zone; for example, an instant of 02:00 UTC
            // reads as hour 5, minute 30 in a +03:30 zone.
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTime(date);
            hour = c.get(java.util.Calendar.HOUR_OF_DAY);
            minute = c.get(java.util.Calendar.MINUTE);
        }

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }
    }
}
