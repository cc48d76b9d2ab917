/*
 * Holds a content id and a device id that Gson maps to and from the JSON keys contentId and
 * deviceId, with plain getters and setters and no checks on either value.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

public class ContentVideo {

    @SerializedName("contentId")
    private long contentId;
    @SerializedName("deviceId")
    private String deviceId;

    public long getContentId() {
        return contentId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
