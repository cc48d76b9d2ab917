/*
 * Serializable value for one occasion period: a title, a theme number and its title, an active
 * flag, a calendar number, and a start and an end each split into day and month.
 */
package ir.evsavia.razavi.model.database.models;

import java.io.Serializable;

public class OccasionPeriodList implements Serializable {
    private boolean active;
    private int calendar;
    private int endDay;
    private int endMonth;
    private int id;
    private int startDay;
    private int startMonth;
    private int theme;
    private String themeTitle;
    private String title;

    /**
     * Parameters follow the alphabetical order of the field names, not start-then-end, so endDay
     * and endMonth come before id, startDay and startMonth.
     */
    public OccasionPeriodList(boolean active, int calendar, int endDay, int endMonth, int id, int startDay,
                              int startMonth, int theme, String themeTitle, String title) {
        this.active = active;
        this.calendar = calendar;
        this.endDay = endDay;
        this.endMonth = endMonth;
        this.id = id;
        this.startDay = startDay;
        this.startMonth = startMonth;
        this.theme = theme;
        this.themeTitle = themeTitle;
        this.title = title;
    }

    public boolean isActive() {
        return active;
    }

    public int getCalendar() {
        return calendar;
    }

    public int getEndDay() {
        return endDay;
    }

    public int getEndMonth() {
        return endMonth;
    }

    /**
     * endMonth is the only field with a setter; every other field keeps the value the constructor
     * gave it.
     */
    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public int getId() {
        return id;
    }

    public int getStartDay() {
        return startDay;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public int getTheme() {
        return theme;
    }

    public String getThemeTitle() {
        return themeTitle;
    }

    public String getTitle() {
        return title;
    }
}
