/*
 * Wraps one java.util.Calendar and exposes the same instant in three ways: Gregorian getters, a
 * Hijri view (HijriDate) and a view built on f.a.a.g.a (PersianDate). It also looks up prayer
 * times through ReligiousTimes for a City. The inner views are built fresh on every getHijri() or
 * getPersian() call from calendar's current instant. PersianDate mutators write their result back
 * into calendar through updateMainDate, so addDay, addMonth, setJustDate and the year-month-day
 * constructor all work by chaining throwaway PersianDate objects. Every HijriDate constructor also
 * overwrites the shared jdn field, which its weekday methods read later.
 */
package ir.evsavia.razavi.view.calendar.utils;

import android.util.Log;

import ir.evsavia.razavi.util.date.DateComponents;
import ir.evsavia.razavi.util.date.GregorianJulianDayConverter;
import ir.evsavia.razavi.util.date.HijriDateCalculator;
import ir.evsavia.razavi.model.database.models.City;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTime implements Serializable {
    public static final int DATETIME_MODE_DATE = 1;
    private static HijriDate hijriDate;
    private static PersianDate persianDate;
    private final TimeZone timeZone;
    /**
     * Locale used for month names and HH:mm formatting; it is the device default at the moment the
     * object is created.
     */
    Locale locale = Locale.getDefault();
    /**
     * Julian day number of the most recent HijriDate built on this object. All its HijriDate views
     * share it, so creating a new one changes what older ones report from getWeekDayNumber() and
     * getNthWeekdayInMonth().
     */
    private long jdn;
    /**
     * Holds the instant for the whole object: every view and getter reads it, and the setters, the
     * PersianDate mutators and HijriDate(int,int,int) write it.
     */
    private Calendar calendar;
    private Locale persianLocale;

    {
        // The instance initializer runs before each constructor body, so persianLocale is already
        // set when DateTime(int,int,int) calls getPersian().
        timeZone = TimeZone.getTimeZone("Asia/Tehran");
        persianLocale = new Locale("fa");
    }

    public DateTime() {
        calendar = Calendar.getInstance();
    }

    /**
     * Pads single digits to two characters: 7 gives "07", while 12 stays "12".
     */
    public static String addZero(int number) {
        return (number <= 9 ? "0" : "") + number;
    }

    /**
     * Epoch millis of the given prayer time on calendar's date for city, as ReligiousTimes
     * computes it.
     */
    private long getReligiousTimeInMillis(ReligiousTimeType type, City city) {
        return ReligiousTimes.get(calendar, type, city).getTime();
    }

    /**
     * Shifts calendar by day days through a fresh PersianDate, which writes the result back via
     * updateMainDate.
     */
    public void addDay(int day) {
        getPersian().addDay(day);
    }

    public void addMonth(int month) {
        getPersian().addMonth(month);
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public Date getDate() {
        return calendar.getTime();
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public String getFullDate() {
        // Gregorian day, short month name in locale and year, e.g. "5 Mar 2020" in an English
        // locale.
        return calendar.get(Calendar.DATE) + " " + calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale) + " " + calendar.get(Calendar.YEAR);
    }

    public String getFullDateAndTime() {
        return calendar.get(Calendar.DATE) + " " + calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale) + " " + calendar.get(Calendar.YEAR) + " " + getStringTime();
    }

    public HijriDate getHijri() {
        return new HijriDate();
    }

    public HijriDate getHijriWithDate(int year, int month, int day) {
        return new HijriDate(year, month, day);
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Truncates this object's own calendar to 00:00:00.000 on its current day, so the object
     * itself changes, and returns that instant in millis.
     */
    public long getMidNightTime() {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT"));
        c.setTimeInMillis(calendar.getTimeInMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return getTime();
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    public int getMonthNumber() {
        return calendar.get(Calendar.MONTH);
    }

    /**
     * Counts how often the current Hijri weekday occurs in the current Hijri month. Every weekday
     * gets 4, plus 1 for each of the monthLength - 28 weekdays that start at the month's first
     * weekday. Example: a 30-day month whose first day has weekday 6 gives extra days 6 and 7; 7
     * wraps to index 0, so weekdays 6 and 0 get 5 and the rest get 4.
     */
    public int getNumberOfWeekdayInMonth() {
        // Each getHijri() call builds a new HijriDate and recomputes jdn from calendar. calendar
        // does not change between the three calls, so all of them read the same day.
        final int monthLength = getHijri().getMonthDaysNumber();
        final int monthStartDay = getHijri().getFirstDayOfMonthWeekDayNumber();
        final int dayOfWeek = getHijri().getWeekDayNumber();

        final int[] daysOfWeek = new int[7];
        for (int i = 0; i < 7; i++) {
            daysOfWeek[i] = 4;
        }


        // dayShift ends equal to monthStartDay when that value is in 0..6, and 0 otherwise.
        int dayShift = 0;
        for (int i = 0; i < 7; i++) {
            if (monthStartDay == i) {
                dayShift = i;
                break;
            }
        }

        // Days beyond four full weeks: 0 for a 28-day month, which leaves every weekday at 4.
        int remainDaysOfMonth = monthLength - 28;
        for (int day = dayShift; day < dayShift + remainDaysOfMonth; day++) {
            if (day > 6) {
                daysOfWeek[day % 7] = 5;
            } else {
                daysOfWeek[day] = 5;
            }
        }

        return daysOfWeek[dayOfWeek];
    }

    public double getNumberTime() {
        // Hour plus the fraction of an hour, e.g. 14:30 gives 14.5; seconds are ignored.
        return calendar.get(Calendar.HOUR_OF_DAY) + ((double) calendar.get(Calendar.MINUTE)) / 60.0;
    }

    public PersianDate getPersian() {
        return new PersianDate();
    }

    public Date getPreviousDate(Date date) {
        // Works on a separate Calendar, so this object's calendar is untouched. It crosses month
        // and year bounds: 1 January gives 31 December of the previous year.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, -1);
        return c.getTime();
    }

    public String getReligiousTime(ReligiousTimeType type, City city) {
        // Formats the prayer time for calendar's date as 24-hour HH:mm in locale.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", locale);
        return formatter.format(ReligiousTimes.get(calendar, type, city));
    }

    public String getSlashDate() {
        // Gregorian date with the zero-based Calendar.MONTH shifted to 1..12 and no zero padding,
        // e.g. "2020 / 3 / 5".
        return getYear() + " / " + (getMonthNumber() + 1) + " / " + getDay();
    }

    public String getStringTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", locale);
        return formatter.format(calendar.getTime());
    }

    public long getTime() {
        return calendar.getTimeInMillis();
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public void nextMonth() {
        getPersian().nextMonth();
    }

    /**
     * returns the name and time of the next religious time
     *
     * @return name followed by the time in "HH:mm" format, or an empty String
     */
    public String nextReligiousTime(City currentCity) {
        // If MORNING is later than MIDNIGHT for calendar's date, midnight is placed first in the
        // list. Otherwise it is placed last, after NIGHT. The label chosen for index j follows the
        // order used in each branch.
        if (getReligiousTimeInMillis(ReligiousTimeType.MORNING, currentCity) >
                getReligiousTimeInMillis(ReligiousTimeType.MIDNIGHT, currentCity)) {
            long[] times = {
                    getReligiousTimeInMillis(ReligiousTimeType.MIDNIGHT, currentCity),
                    getReligiousTimeInMillis(ReligiousTimeType.MORNING, currentCity),
                    getReligiousTimeInMillis(ReligiousTimeType.SUNRISE, currentCity),
                    getReligiousTimeInMillis(ReligiousTimeType.NOON, currentCity),
                    getReligiousTimeInMillis(ReligiousTimeType.SUNSET, currentCity),
                    getReligiousTimeInMillis(ReligiousTimeType.NIGHT, currentCity)};

            for (int i = 0; i < 6; i++) {
                // Returns the label and HH:mm of the first entry later than calendar's current
                // instant; the labels are Persian names that match the array order.
                for (int j = 0; j < 6; j++) {
                    if (getTime() < times[j]) {
                        if (j == 0) {
                            return "نیمه شب " + new DateTime(times[j]).getStringTime();
                        } else if (j == 1) {
                            return "اذان صبح " + new DateTime(times[j]).getStringTime();
                        } else if (j == 2) {
                            return "طلوع آفتاب " + new DateTime(times[j]).getStringTime();
                        } else if (j == 3) {
                            return "اذان ظهر " + new DateTime(times[j]).getStringTime();
                        } else if (j == 4) {
                            return "غروب آفتاب " + new DateTime(times[j]).getStringTime();
                        } else if (j == 5) {
                            return "اذان مغرب " + new DateTime(times[j]).getStringTime();
                        }
                    }
                }
            }

            // Past the last entry of today: a copy of this object is moved one day ahead with
            // addDay, and that day's MIDNIGHT is reported, since MIDNIGHT is the first entry of
            // this ordering. This object's calendar is not changed.
            if (getTime() >= times[times.length - 1]) {
                DateTime t = new DateTime(getTime());
                t.addDay(1);
                long tomorrowTimes = ReligiousTimes.get(t.getCalendar(), ReligiousTimeType.MIDNIGHT, currentCity).getTime();
                return "نیمه شب " + new DateTime(tomorrowTimes).getStringTime();
            }
        } else {
            // Here MORNING is not later than MIDNIGHT, so the list runs from MORNING to MIDNIGHT.
            long[] times = {

                    getReligiousTimeInMillis(ReligiousTimeType.MORNING, currentCity),
                    getReligiousTimeInMillis(ReligiousTimeType.SUNRISE, currentCity),
                    getReligiousTimeInMillis(ReligiousTimeType.NOON, currentCity),
                    getReligiousTimeInMillis(ReligiousTimeType.SUNSET, currentCity),
                    getReligiousTimeInMillis(ReligiousTimeType.NIGHT, currentCity),
                    getReligiousTimeInMillis(ReligiousTimeType.MIDNIGHT, currentCity)};

            for (int g = 0; g < 6; g++) {
                Log.e("mkh", "religious " + g + ": " + new DateTime(times[g]).getFullDateAndTime());
            }
            for (int j = 0; j < 6; j++) {
                if (getTime() < times[j]) {
                    if (j == 0) {
                        return "اذان صبح " + new DateTime(times[j]).getStringTime();
                    } else if (j == 1) {
                        return "طلوع آفتاب " + new DateTime(times[j]).getStringTime();
                    } else if (j == 2) {
                        return "اذان ظهر " + new DateTime(times[j]).getStringTime();
                    } else if (j == 3) {
                        return "غروب آفتاب " + new DateTime(times[j]).getStringTime();
                    } else if (j == 4) {
                        return "اذان مغرب " + new DateTime(times[j]).getStringTime();
                    } else if (j == 5) {
                        return "نیمه شب " + new DateTime(times[j]).getStringTime();
                    }
                }
            }

            // After today's MIDNIGHT, the next event is tomorrow's MORNING, computed on a copy
            // advanced by one day.
            if (getTime() >= times[times.length - 1]) {
                DateTime t = new DateTime(getTime());
                t.addDay(1);
                long tomorrowTimes = ReligiousTimes.get(t.getCalendar(), ReligiousTimeType.MORNING, currentCity).getTime();
                return "اذان صبح " + new DateTime(tomorrowTimes).getStringTime();
            }
        }
        // Reached only when no branch above returns, so callers get an empty string rather than
        // null.
        return "";
    }

    public void previousMonth() {
        getPersian().previousMonth();
    }

    public void setDayOfMonth(int day) {
        if (day <= 0 || day > getPersian().getMonthDaysNumber()) {
            Log.e("Error", "DateError: day number is out of range: " + day);
        }
        getPersian().setDayOfMonth(day);
    }

    public void setJustDate(int year, int month, int day) {
        // Sets the day to 1, then the month, then the year, then the day, each through a new
        // PersianDate that rereads calendar and writes back, so each step starts from the previous
        // step's result.
        getPersian().setDayOfMonth(1);
        getPersian().setMonth(month);
        getPersian().setYear(year);
        getPersian().setDayOfMonth(day);
    }

    public void setJustTime(int hour, int minute) {
        // Replaces the clock time on the current date and zeroes seconds and millis; the date is
        // unchanged.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public void setTime(long time) {
        calendar.setTimeInMillis(time);
        // Also logs the Persian date built from the new instant.
        Log.e("asd", "setTime: " + getPersian().getFullDate());
    }

    @Override
    public String toString() {
        // Persian day, month name and year, followed by " - " and HH:mm.
        return getPersian().getFullDate() + " " + "-" + " " + getStringTime();
    }

    /**
     * Date formats:
     * yyyy-MM-dd
     * hh:mm
     * mm-dd
     * HH:mm:ss
     * w -> week of year, a -> Meridiem
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Uses the default locale and time zone, unlike the instance formatters, which use locale.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(milliSeconds);
        return formatter.format(cal.getTime());
    }

    public long getReligiousTime(ReligiousTimeType type, City city, Date date) {
        // Replaces this object's calendar with a new one set to date before computing, so the
        // object moves to that date as a side effect. Returns the prayer time in epoch millis.
        this.calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", locale);
        return ReligiousTimes.get(calendar, type, city).getTime();
    }

    public DateTime(int datetimeMode) {
        // DATETIME_MODE_DATE gives today at 00:00:00.000; any other value keeps the current time.
        if (datetimeMode == DATETIME_MODE_DATE) {
            calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        } else {
            calendar = Calendar.getInstance();
        }
    }

    public DateTime(Date date) {
        this.calendar = Calendar.getInstance();
        calendar.setTime(date);
    }

    public DateTime(long time) {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
    }

    public DateTime(Calendar calendar) {
        // Copies only the instant into a new default Calendar, so later changes to either one stay
        // independent, and the argument's time zone is not carried over.
        this.calendar = Calendar.getInstance();
        this.calendar.setTime(calendar.getTime());
    }

    public DateTime(int year, int month, int day) {
        // Starts from today at midnight, then sets day, month and year through PersianDate, so the
        // arguments are read in that view's terms.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        getPersian().setDayOfMonth(1);
        getPersian().setMonth(month);
        getPersian().setYear(year);
        getPersian().setDayOfMonth(day);
    }

    /**
     * Hijri view of the enclosing DateTime's day, computed through HijriDateCalculator and Julian
     * day numbers; its weekday methods read the enclosing jdn field.
     */
    public class HijriDate {
        /**
         * Indexed by getMonthNumber(), which is zero-based, so Hijri month 1 maps to index 0.
         */
        private final String[] MONTH_NAMES = new String[]{

                "محرم", "صفر", "ربيع الأول",
                "ربيع الثانی", "جمادى الأول", "جمادى الثانی",
                "رجب", "شعبان", "رمضان",
                "شوال", "ذی القعده", "ذی الحجه"
        };
        private HijriDateCalculator hijriCalendar;
        private HijriDateCalculator calculatorCalendar;

        HijriDate() {
            // Calendar.MONTH is zero-based, hence the + 1 for the converter.
            jdn = new GregorianJulianDayConverter(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)).getJulianDay();
            hijriCalendar = new HijriDateCalculator(jdn);
        }

        HijriDate(int year, int month, int day) {
            // Converts the other way: the Hijri date becomes a Julian day and then Gregorian
            // components. Those are passed to a new f.a.a.g.a whose u() result becomes the
            // enclosing calendar, so constructing this moves the whole DateTime to that day.
            hijriCalendar = new HijriDateCalculator(year, month, day);
            jdn = hijriCalendar.toJulianDay();
            DateComponents date = new GregorianJulianDayConverter(jdn);
            f.a.a.a persianDate = new f.a.a.g.a(persianLocale);
            persianDate.J(date.getYear());
            persianDate.G(date.getMonth());
            persianDate.B(date.getDay());
            calendar.setTime(persianDate.u());
        }

        /**
         * @return Hijri day of month
         */
        public int getDay() {
            return hijriCalendar.getDay();
        }

        /**
         * @param date The date which you need to calculate difference from this date
         * @return The number of days between this date and given date
         */
        public long getDifference(DateTime date) {
            long t1 = new HijriDateCalculator(this.getYear(), this.getMonthNumber() + 1, this.getDay()).toJulianDay();
            long t2 = new HijriDateCalculator(date.getHijri().getYear(), date.getHijri().getMonthNumber() + 1, date.getHijri().getDay()).toJulianDay();

            // Positive when this date is later than date, negative when it is earlier, and 0 on
            // the same day.
            return t1 - t2;
        }

        public int getFirstDayOfMonthWeekDayNumber() {
            final int year = hijriCalendar.getYear();
            final int month = hijriCalendar.getMonth();
            // Weekday index 0..6 of the month's first day, using the same (2 + julianDay) % 7 rule
            // as getWeekDayNumber, so the two results are comparable.
            return (int) ((2 + new HijriDateCalculator(year, month, 1).toJulianDay()) % 7);
        }

        public String getFullDate() {
            return getDay() + " " + getMonthName() + " " + getYear();
        }

        public int getMonthDaysNumber() {
            int year = hijriCalendar.getYear();
            int month = hijriCalendar.getMonth();
            // The month length is the Julian-day gap from the first of this month to the first of
            // the next; month 12 rolls to month 1 of the next year. Example: if this month starts
            // on Julian day X and the next on X + 29, the result is 29.
            return (int) (new HijriDateCalculator(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1, 1).toJulianDay() -
                    new HijriDateCalculator(year, month, 1).toJulianDay());
        }

        public String getMonthName() {
            return MONTH_NAMES[getMonthNumber()];
        }

        public int getMonthNumber() {
            return hijriCalendar.getMonth() - 1;
        }

        public int getNthWeekdayInMonth() {
            // Walks day by day from the first of the month up to jdn inclusive, counting days with
            // today's weekday. Day 15 always gives 3, because days 1, 8 and 15 match.
            final int todayWeekDayNumber = getWeekDayNumber();
            final int year = hijriCalendar.getYear();
            final int month = hijriCalendar.getMonth();
            long i = new HijriDateCalculator(year, month, 1).toJulianDay();
            int counter = 0;
            while (i <= jdn) {
                if (getWeekDayNumber(i) == todayWeekDayNumber) {
                    counter++;
                }
                i++;
            }
            return counter;
        }

        public String getSlashDate() {
            return getYear() + " / " + (getMonthNumber() + 1) + " / " + getDay();
        }

        public int getWeekDayNumber() {
            return getWeekDayNumber(jdn);
        }

        public int getYear() {
            return hijriCalendar.getYear();
        }

        public int getWeekDayNumber(long jdn) {
            // Gives 0..6 for a non-negative jdn; e.g. jdn 12 gives 0.
            return (int) ((2 + jdn) % 7);
        }
    }

    /**
     * Mutable view on an f.a.a.g.a set from calendar's instant when created. Mutators change
     * persianCalendar and then copy it into calendar through updateMainDate. calculatorCalendar is
     * scratch space for queries that must not disturb either one.
     */
    public class PersianDate {
        private final f.a.a.g.a persianCalendar;
        private final f.a.a.g.a calculatorCalendar;

        private PersianDate() {
            persianCalendar = new f.a.a.g.a(persianLocale);
            persianCalendar.H(calendar.getTime());

            calculatorCalendar = new f.a.a.g.a(persianLocale);
        }

        public void addDay(int day) {
            persianCalendar.b(Calendar.DAY_OF_MONTH, day);
            updateMainDate();
        }

        public void addMonth(int month) {
            persianCalendar.b(Calendar.MONTH, month);
            updateMainDate();
        }

        f.a.a.g.a getCalendar() {
            return persianCalendar;
        }

        public int getDay() {
            return persianCalendar.i();
        }

        public int getFirstDayOfMonthWeekDayNumber() {
            // Loads calendar into the scratch instance and moves it to day 1, so persianCalendar
            // and calendar stay as they are. A DAY_OF_WEEK value of 7 folds to 0, giving results
            // in 0..6.
            calculatorCalendar.H(calendar.getTime());
            calculatorCalendar.z(Calendar.DAY_OF_MONTH, 1);

            if (calculatorCalendar.f(Calendar.DAY_OF_WEEK) == 7) return 0;
            return calculatorCalendar.f(Calendar.DAY_OF_WEEK);
        }

        public String getFullDate() {
            return persianCalendar.i() + " " + persianCalendar.S() + " " + persianCalendar.w();
        }

        public int getMonthDaysNumber() {

            return persianCalendar.g(Calendar.DATE);
        }

        public String getMonthName() {

            return persianCalendar.S();
        }

        public int getMonthNumber() {

            return persianCalendar.r();
        }

        public int getNthWeekdayInMonth() {

            return persianCalendar.f(Calendar.DAY_OF_WEEK_IN_MONTH);
        }

        /**
         * @return هفته، روز، ماه
         */
        public String getWeekAndDayAndMonth() {

            return getWeekDayName() + " " + persianCalendar.i() + " " + persianCalendar.S();
        }

        public String getWeekDayName() {

            return persianCalendar.T();
        }

        public int getWeekDayNumber() {

            // Same folding as getFirstDayOfMonthWeekDayNumber: 7 becomes 0 and other values pass
            // through.
            if (persianCalendar.f(Calendar.DAY_OF_WEEK) == 7) return 0;
            return persianCalendar.f(Calendar.DAY_OF_WEEK);
        }

        public int getYear() {

            return persianCalendar.w();
        }

        public void nextMonth() {

            persianCalendar.b(Calendar.MONTH, 1);
            updateMainDate();
        }

        public void previousMonth() {

            persianCalendar.b(Calendar.MONTH, -1);
            updateMainDate();
        }

        public void setDayOfMonth(int day) {

            persianCalendar.z(Calendar.DAY_OF_MONTH, day);
            updateMainDate();
        }

        public void setMonth(int month) {

            persianCalendar.z(Calendar.MONTH, month);
            updateMainDate();
        }

        public void setYear(int year) {
            persianCalendar.z(Calendar.YEAR, year);
            updateMainDate();
        }

        public void updateMainDate() {
            // Every mutator ends here, so the enclosing calendar, which the other DateTime getters
            // read, follows the change.
            calendar.setTime(persianCalendar.u());
        }

        public int getMonthDaysNumber(Date date) {
            // Uses the scratch instance, so the date this view holds is not changed.
            calculatorCalendar.H(date);
            return calculatorCalendar.g(Calendar.DATE);
        }

        public String getWeekDayName(int day) {
            // calculatorCalendar is reset from fixed constant arguments on each call, so the
            // result depends only on day, not on this object's date.
            calculatorCalendar.A(1398, 9, 14);
            calculatorCalendar.b(Calendar.DAY_OF_MONTH, day);
            return calculatorCalendar.T();
        }

        public int getFirstDayOfMonthWeekDayNumber(Date date) {
            // Same as the no-argument form, but for an arbitrary date.
            calculatorCalendar.H(date);
            calculatorCalendar.z(Calendar.DAY_OF_MONTH, 1);

            if (calculatorCalendar.f(Calendar.DAY_OF_WEEK) == 7) return 0;
            return calculatorCalendar.f(Calendar.DAY_OF_WEEK);
        }
    }
}
