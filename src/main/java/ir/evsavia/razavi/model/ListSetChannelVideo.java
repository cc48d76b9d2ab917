/*
 * Request body pairing a device id with a list of SetChannelVideo entries. The list goes out under
 * the JSON key "list" while the Java field is setChannelVideos, so renaming the field leaves the
 * wire format unchanged.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListSetChannelVideo {
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("list")
    private List<SetChannelVideo> setChannelVideos;

    public ListSetChannelVideo() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<SetChannelVideo> getSetChannelVideos() {
        return setChannelVideos;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSetChannelVideos(List<SetChannelVideo> setChannelVideos) {
        this.setChannelVideos = setChannelVideos;
    }
}
