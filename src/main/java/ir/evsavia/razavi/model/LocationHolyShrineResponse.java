/*
 * Carries a list of LocationHolyShrine places with a current latitude and longitude, and can be
 * passed in an Android Parcel. The list is written with writeTypedList and rebuilt through
 * LocationHolyShrine.CREATOR, so each place goes through that class's own parcel code.
 */
package ir.evsavia.razavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LocationHolyShrineResponse implements Parcelable {

    ArrayList<LocationHolyShrine> allAddress;

    private double currentLat;
    private double currentLng;

    /**
     * Must read the list, latitude and longitude in the order writeToParcel writes them. A null
     * list is written as a marker and read back as null rather than as an empty list.
     */
    protected LocationHolyShrineResponse(Parcel in) {
        allAddress = in.createTypedArrayList(LocationHolyShrine.CREATOR);
        currentLat = in.readDouble();
        currentLng = in.readDouble();
    }

    public static final Creator<LocationHolyShrineResponse> CREATOR = new Creator<LocationHolyShrineResponse>() {
        @Override
        public LocationHolyShrineResponse createFromParcel(Parcel in) {
            return new LocationHolyShrineResponse(in);
        }

        @Override
        public LocationHolyShrineResponse[] newArray(int size) {
            return new LocationHolyShrineResponse[size];
        }
    };

    public ArrayList<LocationHolyShrine> getAllAddress() {
        return allAddress;
    }

    public double getCurrentLat() {
        return currentLat;
    }

    public double getCurrentLng() {
        return currentLng;
    }

    public void setAllAddress(ArrayList<LocationHolyShrine> allAddress) {
        this.allAddress = allAddress;
    }

    public void setCurrentLat(double currentLat) {
        this.currentLat = currentLat;
    }

    public void setCurrentLng(double currentLng) {
        this.currentLng = currentLng;
    }

    /**
     * The coordinates default to 0.0 whenever a constructor does not set them, as here and in the
     * list-only constructor.
     */
    public LocationHolyShrineResponse() {
    }

    public LocationHolyShrineResponse(ArrayList<LocationHolyShrine> allAddress) {
        this.allAddress = allAddress;
    }

    public LocationHolyShrineResponse(ArrayList<LocationHolyShrine> allAddress, double currentLat, double currentLng) {
        this.allAddress = allAddress;
        this.currentLat = currentLat;
        this.currentLng = currentLng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(allAddress);
        dest.writeDouble(currentLat);
        dest.writeDouble(currentLng);
    }
}
