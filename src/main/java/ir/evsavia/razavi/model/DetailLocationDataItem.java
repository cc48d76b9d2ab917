/*
 * Describes one location detail item. Coordinates are stored as strings and converted to doubles
 * on each get.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

public class DetailLocationDataItem {
    @SerializedName("content")
    private String content;

    @SerializedName("font")
    private String font;

    @SerializedName("lat")
    private String lat;

    /**
     * The JSON key "long" is a Java keyword, so it cannot be a field name; the value is stored as
     * lng instead.
     */
    @SerializedName("long")
    private String lng;

    @SerializedName("name")
    private String name;

    @SerializedName("short_content")
    private String short_content;

    public String getContent() {
        return content;
    }

    public String getFont() {
        return font;
    }

    /**
     * Parses on each call. For example, "36.28" gives 36.28, while null or "abc" makes parseDouble
     * throw, and the catch returns 0. A real 0 and a bad value therefore look the same.
     */
    public double getLat() {
        try {
            return Double.parseDouble(lat);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same fallback as getLat: any parse failure, including a null string, yields 0.
     */
    public double getLng() {
        try {
            return Double.parseDouble(lng);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getName() {
        return name;
    }

    public String getShort_content() {
        return short_content;
    }
}
