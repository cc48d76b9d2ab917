package ir.evsavia.razavi.view.calendar.religioustimes;

/**
 * A place on earth: latitude and longitude in degrees (east positive), elevation in metres.
 */
public class Coordinate {
    private final double latitude;
    private final double longitude;
    private final double elevation;

    public Coordinate(double latitude, double longitude, double elevation) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.elevation = elevation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getElevation() {
        return elevation;
    }
}
