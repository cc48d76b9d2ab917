/*
 * Describes one named shrine destination with a door coordinate string and a nested GPS block.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

public class DirectionHolyShrine {

    @SerializedName("door")
    private String door;

    @SerializedName("gps")
    private DirectionHolyShrineGps gps;

    @SerializedName("name")
    private String name;

    /**
     * Splits the "lat,lng" text at commas. For example, "36.2,59.6" becomes
     * LatLngLocation("36.2","59.6"). A null door or a value with no comma throws, and the catch
     * returns null, so callers must null-check. Any parts after the second are ignored.
     */
    public LatLngLocation getDoor() {
        try {
            String[] lat_lng = door.split(",");
            return new LatLngLocation(lat_lng[0], lat_lng[1]);
        } catch (Exception e) {
            return null;
        }

    }

    public DirectionHolyShrineGps getGps() {
        return gps;
    }

    public String getName() {
        return name;
    }
}
