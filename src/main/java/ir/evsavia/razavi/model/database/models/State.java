/*
 * Mutable region record with an id, a name, a count of cities and coordinates, built empty or from
 * a JSONObject; toString returns the name, or null when none is set.
 */
package ir.evsavia.razavi.model.database.models;

import org.json.JSONObject;

public class State {
    private long id;
    private String name;
    private int cityCount;
    private double lat;
    private double lng;

    public State() {
    }

    /**
     * Each key is read on its own with an opt call, so a missing or non-numeric value leaves 0 in
     * id, cityCount, lat or lng and a missing name leaves null, rather than throwing.
     */
    public State(JSONObject object) {
        this.id = object.optLong("id");
        this.name = object.optString("name", null);
        this.cityCount = object.optInt("cityCount");
        this.lat = object.optDouble("lat", 0);
        this.lng = object.optDouble("lng", 0);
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

    public int getCityCount() {
        return cityCount;
    }

    public void setCityCount(int cityCount) {
        this.cityCount = cityCount;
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
        return name;
    }
}
