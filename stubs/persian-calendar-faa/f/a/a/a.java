/*
 * Stand-in for the abstract calendar class of an unidentified Persian (Jalali) calendar library,
 * imported by the code under its obfuscated name f.a.a.a (not served by any registry). Only the
 * members the code calls, under the letters it calls them by: J/G/B set the Gregorian year,
 * month (1..12) and day of the instant held, u() returns it as a Date, get(field) reads a field
 * in the calendar system of the subclass.
 */
package f.a.a;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public abstract class a {
    /** The instant, kept in the Gregorian calendar of the default time zone. */
    protected final GregorianCalendar calendar;
    protected final Locale locale;

    protected a(Locale locale) {
        this.locale = locale;
        this.calendar = new GregorianCalendar(locale);
    }

    /** Sets the Gregorian year. */
    public void J(int year) {
        calendar.set(GregorianCalendar.YEAR, year);
    }

    /** Sets the Gregorian month, 1..12. */
    public void G(int month) {
        calendar.set(GregorianCalendar.MONTH, month - 1);
    }

    /** Sets the Gregorian day of month. */
    public void B(int day) {
        calendar.set(GregorianCalendar.DAY_OF_MONTH, day);
    }

    /** The instant held. */
    public Date u() {
        return calendar.getTime();
    }

    /** Value of a java.util.Calendar field in this calendar's system. */
    public abstract int get(int field);
}
