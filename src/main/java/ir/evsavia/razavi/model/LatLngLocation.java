package ir.evsavia.razavi.model;

/** A point given as the server's "lat,lng" text parts. */
public class LatLngLocation {
    private final String lat;
    private final String lng;

    public LatLngLocation(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
