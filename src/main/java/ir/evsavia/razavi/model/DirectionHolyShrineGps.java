/*
 * Holds a center point and a path of coordinates, both as raw strings parsed only when requested.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DirectionHolyShrineGps {

    @SerializedName("center")
    private String center;

    @SerializedName("lat_lng")
    private String latLng;

    /**
     * Pairs are separated by "-" and each pair by ",". For example, "1,2-3,4" gives two points.
     * Parsing stops at the first pair without a comma, keeping the points read so far, so "1,2-3"
     * gives one point. A null latLng gives an empty list.
     */
    public ArrayList<LatLngLocation> getAllGps() {
        ArrayList<LatLngLocation> list = new ArrayList<>();
        try {
            String[] locs = latLng.split("-");
            for (String loc : locs) {
                String[] lat_lng = loc.split(",");
                list.add(new LatLngLocation(lat_lng[0], lat_lng[1]));
            }
        }
        catch (Exception ignored) {}
        return list;
    }

    /**
     * Same parsing as the door in DirectionHolyShrine: null on a null or malformed value.
     */
    public LatLngLocation getCenter() {
        try {
            String[] lat_lng = center.split(",");
            return new LatLngLocation(lat_lng[0], lat_lng[1]);
        } catch (Exception e) {
            return null;
        }
    }

    public String getLatLngString() {
        return latLng;
    }
}
