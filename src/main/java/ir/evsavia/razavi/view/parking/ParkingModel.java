/*
 * Holds one parking lot parsed from JSON by Gson, with each field filled from the key named in its
 * SerializedName annotation. fromJson creates a new Gson instance on every call, and the getters
 * only return the parsed values.
 */
package ir.evsavia.razavi.view.parking;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ParkingModel {

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException; keys missing from the JSON leave int
     * and double fields at 0 and object fields null.
     */
    public static ParkingModel fromJson(String json) {
        return new Gson().fromJson(json, ParkingModel.class);
    }

    @SerializedName("id")
    private int id;
    @SerializedName("address")
    private String address;
    @SerializedName("description")
    private String description;
    /**
     * The JSON key differs from the field name, so renaming the key breaks parsing while renaming
     * the field does not.
     */
    @SerializedName("distanceToHaramWalk")
    private int distanceToHaramWalking;
    @SerializedName("freeCapacity")
    private int freeCapacity;
    /**
     * Boxed, so a missing isRoof key stays null rather than false, and callers of hasRoof must
     * check for null before unboxing.
     */
    @SerializedName("isRoof")
    private Boolean hasRoof;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("mapId")
    private int mapId;
    @SerializedName("owner")
    private String owner;
    @SerializedName("parkingType")
    private String parkingType;
    @SerializedName("price")
    private int price;
    @SerializedName("staticMapUrl")
    private String staticMapUrl;
    @SerializedName("timeToHaramWalk")
    private int timeToHaramWalking;
    @SerializedName("title")
    private String title;
    /**
     * The list row treats a value of 0 or below, including a missing key, as unknown.
     */
    @SerializedName("totalCapacity")
    private int totalCapacity;
    @SerializedName("worktime")
    private String workTime;

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public int getDistanceToHaramWalking() {
        return distanceToHaramWalking;
    }

    public int getFreeCapacity() {
        return freeCapacity;
    }


    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMapId() {
        return mapId;
    }

    public String getOwner() {
        return owner;
    }

    public String getParkingType() {
        return parkingType;
    }

    public int getPrice() {
        return price;
    }

    public String getStaticMapUrl() {
        return staticMapUrl;
    }

    public int getTimeToHaramWalking() {
        return timeToHaramWalking;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalCapacity() {
        return totalCapacity;
    }

    public String getWorkTime() {
        return workTime;
    }

    public Boolean hasRoof() {
        return hasRoof;
    }
}
