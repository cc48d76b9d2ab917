/*
 * Holds a location check result: a location string and an integer status code, both parsed by
 * Gson.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

public class CheckLocationResponse {

    @SerializedName("location")
    private String location;

    @SerializedName("status")
    private int status;

    public String getLocation() {
        return location;
    }

    public int getStatus() {
        return status;
    }
}
