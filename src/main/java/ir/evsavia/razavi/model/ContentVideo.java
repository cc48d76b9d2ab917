package ir.evsavia.razavi.model;

import com.google.gson.t.c_2;

public class ContentVideo {

    @c_2("contentId")
    private long contentId;
    @c_2("deviceId")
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
