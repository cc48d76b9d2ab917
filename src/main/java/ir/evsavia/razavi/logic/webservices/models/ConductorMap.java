/*
 * Conductor with an added place object read from the JSON key place; unlike the inherited fields,
 * it can also be replaced through setPlace.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class ConductorMap extends Conductor {

    @SerializedName("place")
    private ConductorPlace place;

    public ConductorPlace getPlace() {
        return place;
    }

    public void setPlace(ConductorPlace place) {
        this.place = place;
    }
}
