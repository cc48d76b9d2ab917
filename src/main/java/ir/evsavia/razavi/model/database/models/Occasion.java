/*
 * Calendar occasion: an Event with a day, a month, a calendar number, a holiday flag and a
 * category. The JSON constructor fills fields from keys of the same names and marks the object
 * TYPE_OCCASION, and the other constructors leave type at 0. toString lists the occasion fields
 * but not the inherited id, title or description.
 */
package ir.evsavia.razavi.model.database.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Occasion extends Event {

    private int day;
    private int month;
    private int calendar;
    private boolean isHoliday;
    private int category;

    public int getCalendar() {
        return calendar;
    }

    public int getCategory() {
        return category;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public boolean isHoliday() {
        return isHoliday;
    }

    public void setCalendar(int calendar) {
        this.calendar = calendar;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHoliday(boolean holiday) {
        isHoliday = holiday;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public Occasion() {
    }

    public Occasion(int day, int month, int calendar) {
        this.day = day;
        this.month = month;
        this.calendar = calendar;
    }

    /**
     * isHoliday is already false by default, and day, month and calendar stay 0.
     */
    public Occasion(String title) {
        setTitle(title);
        isHoliday=false;
    }

    /**
     * Each key is read in its own try block, so a missing or mistyped key leaves only that field
     * at its default (0, false or a null title) and the rest are still read. category is not read
     * from the JSON.
     */
    public Occasion(JSONObject json) {
        try {
            day=json.getInt("day");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            month=json.getInt("month");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.setTitle(json.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            calendar=json.getInt("calendar");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            isHoliday= json.getBoolean("isHoliday");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.setType(Event.TYPE_OCCASION);
    }

    @Override
    public String toString() {
        return "Occasion{" +
                ", day=" + day +
                ", month=" + month +
                ", calendar=" + calendar +
                ", isHoliday=" + isHoliday +
                ", category=" + category +
                '}';
    }


}
