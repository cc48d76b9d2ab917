/*
 * Calendar prayer entry: an Event of type TYPE_PRAYER with a date mode, a date value, a calendar
 * number, HTML content, a position and a category. The category is kept both as an int code and as
 * an optional PrayerCategory object, and setPrayerCategory keeps the two in step. The two
 * non-default constructors set the type, while the default one leaves it at 0.
 */
package ir.evsavia.razavi.model.database.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Prayer extends Event {
    /**
     * Possible values for mode. The code here only stores mode and dateValue and does not
     * interpret them.
     */
    public static final int DATE_MODE_WEEKDAY  = 0;
    public static final int DATE_MODE_DAY_OF_MONTH  = 1;
    public static final int DATE_MODE_MONTH_DAY  = 2;
    public static final int DATE_MODE_NTH_WEEKDAY  = 3;


    private int mode;
    private int dateValue;
    private int calendar;
    private String html;
    private int position;
    private int category;
    private PrayerCategory prayerCategory;




    public int getCalendar() {
        return calendar;
    }

    public int getCategory() {
        return category;
    }

    public int getDateValue() {
        return dateValue;
    }

    public String getHtml() {
        return html;
    }

    public int getMode() {
        return mode;
    }
    public int getPosition() {
        return position;
    }

    public PrayerCategory getPrayerCategory() {
        return prayerCategory;
    }

    public void setCalendar(int calendar) {
        this.calendar = calendar;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDateValue(int dateValue) {
        this.dateValue = dateValue;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Copies the category's code into the int field, so passing null throws a
     * NullPointerException. setCategory changes only the int and leaves the object as it was.
     */
    public void setPrayerCategory(PrayerCategory prayerCategory) {
        this.prayerCategory = prayerCategory;
        this.category=prayerCategory.getCode();
    }

    public Prayer() {
    }

    public Prayer(String title,String description,int mode,int dateValue,int calendar) {

        this.setTitle(title);
        this.setDescription(description);
        this.mode = mode;
        this.dateValue = dateValue;
        this.calendar = calendar;
        this.setType(Event.TYPE_PRAYER);
    }

    /**
     * Every key is read in a separate try block, so a missing or wrongly typed key leaves only
     * that field at its default and the others are still filled. Only the int category is read,
     * and prayerCategory stays null.
     */
    public Prayer(JSONObject json) {
        try {
            this.setTitle(json.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.setDescription(json.getString("description"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            mode=json.getInt("mode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dateValue=json.getInt("dateValue");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            calendar=json.getInt("calendar");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            html=json.getString("html");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            position=json.getInt("position");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            category=json.getInt("category");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        this.setType(Event.TYPE_PRAYER);
    }


}
