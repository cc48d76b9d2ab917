/*
 * Mutable city record with an id, a name, the numeric id of its state and coordinates, built
 * empty, from values or from a JSONObject.
 */
package ir.evsavia.razavi.model.database.models;

import org.json.JSONObject;

public class City {
    private long id;
    private String name;
    private int state_id;
    private double lat;
    private double lng;

    public City() {
    }

    public City(long id, String name, int state_id, double lat, double lng) {
        this.id = id;
        this.name = name;
        this.state_id = state_id;
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Each key is read with an opt call, so a missing or non-numeric value gives 0 for id,
     * state_id, lat and lng, and a missing name gives null, instead of throwing.
     */
    public City(JSONObject object) {
        this(object.optLong("id"), object.optString("name", null), object.optInt("state_id"),
                object.optDouble("lat", 0), object.optDouble("lng", 0));
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState_id() {
        return state_id;
    }

    public void setState_id(int state_id) {
        this.state_id = state_id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public String toString() {
        // Returns just the name, or null if none was set, so the object shows as its name wherever
        // toString is used.
        return name;
    }
}
