/*
 * Request body naming a group and its destination coordinates and time.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.util.TimeUtils;

public class SetGroupDestinationArgs {

    @SerializedName("groupId")
    private int groupId;
    @SerializedName("destinationLon")
    private double mDestinationLong;
    @SerializedName("destinationLat")
    private double mDestinationLat;
    @SerializedName("destinationTime")
    private long mTime;

    /**
     * Takes longitude before latitude; swapping the arguments at a call site silently swaps the
     * coordinates.
     */
    public SetGroupDestinationArgs(int groupId, double longitude, double latitude, long time) {
        this.groupId = groupId;
        this.mDestinationLong = longitude;
        this.mDestinationLat = latitude;
        // The time passes through TimeUtils.toServerTime before it is stored, so callers pass the
        // unconverted value.
        this.mTime = TimeUtils.toServerTime(time);
    }
}
