package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Where a conductor's programme takes place, as a point on the map. */
public class ConductorPlace implements Serializable {

    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
