/*
 * Holds a place with an id, a name and a packed gps string, and can travel in an Android Parcel.
 * getAllGps unpacks the gps string into coordinate pairs on demand and does not cache them.
 */
package ir.evsavia.razavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LocationHolyShrine implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("gps")
    private String gps;

    /**
     * Reads in the same order writeToParcel writes: id, name, then gps; the two methods must
     * change together.
     */
    protected LocationHolyShrine(Parcel in) {
        id = in.readString();
        name = in.readString();
        gps = in.readString();
    }

    public static final Creator<LocationHolyShrine> CREATOR = new Creator<LocationHolyShrine>() {
        @Override
        public LocationHolyShrine createFromParcel(Parcel in) {
            return new LocationHolyShrine(in);
        }

        @Override
        public LocationHolyShrine[] newArray(int size) {
            return new LocationHolyShrine[size];
        }
    };

    /**
     * Splits gps on "-" into pairs, then each pair on ",", and keeps the first two parts as text.
     * For example, "1.5,2.5-3.5,4.5" gives (1.5, 2.5) and (3.5, 4.5). Any exception is swallowed,
     * so a null gps returns an empty list. A part without a comma stops parsing and returns only
     * the pairs found before it.
     */
    public ArrayList<LatLngLocation> getAllGps() {
        ArrayList<LatLngLocation> latLngLocations = new ArrayList<>();
        try {
            String[] latLngs = gps.split("-");
            for (String latLng : latLngs) {
                String[] array = latLng.split(",");
                latLngLocations.add(new LatLngLocation(array[0], array[1]));
            }
        } catch (Exception ignored) {
        }
        return latLngLocations;
    }

    public String getGpsString() {
        return gps;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public LocationHolyShrine() {
    }

    /**
     * A non-static inner class, so each instance needs an enclosing LocationHolyShrine, which
     * getAllGps supplies.
     */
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(gps);
    }
}
