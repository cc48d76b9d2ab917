package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

/** A resort (rest place) shown as a marker on the map; the icon type is "green", "blue" or "red". */
public class Resort {

    @SerializedName("lat")
    private double lat;
    @SerializedName("lon")
    private double lon;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("iconType")
    private String iconType;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconType() {
        return iconType;
    }
}
