/*
 * Request arguments carrying one latitude and longitude pair, serialized by Gson under the keys
 * lat and lon.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class AddMehmansaraLocationArgs {

    @SerializedName("lat")
    private double lat;

    @SerializedName("lon")
    private double lon;

    public AddMehmansaraLocationArgs(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

}
