/*
 * Pairs a year with a string of month-day data for that year; both are read and written only
 * through plain getters and setters.
 */
package ir.evsavia.razavi.model.database.models;

public class HijriMonth {
    private String monthDays;
    private int year;

    public String getMonthDays() {
        return monthDays;
    }

    public int getYear() {
        return year;
    }

    public void setMonthDays(String monthDays) {
        this.monthDays = monthDays;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
