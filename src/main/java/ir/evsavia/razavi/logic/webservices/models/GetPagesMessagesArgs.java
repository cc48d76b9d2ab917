/*
 * Request body carrying a message type and a device type as integers, serialized under the keys
 * "type" and "deviceType".
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetPagesMessagesArgs {

    @SerializedName(value = "type")
    private int mType;

    @SerializedName(value = "deviceType")
    private int mDeviceType;


    /**
     * The argument order is deviceType then type, the reverse of the field order, so callers must
     * pass the device type first.
     */
    public GetPagesMessagesArgs(int deviceType, int type) {
        this.mType = type;
        this.mDeviceType = deviceType;

    }

}
