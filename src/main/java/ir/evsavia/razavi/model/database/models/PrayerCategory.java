/*
 * Mutable pair of an int code and a title, which hold 0 and null until the setters run.
 */
package ir.evsavia.razavi.model.database.models;

public class PrayerCategory {
    private int code;
    private String title;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
