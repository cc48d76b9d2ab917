/*
 * Request body for the init call, built with setters. The caller sets the device id, a
 * NewClientVersionRequest and whether the call comes from the splash stage, and Gson then
 * serializes those three fields.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.model.NewClientVersionRequest;

public class InitServiceArgs {
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("clientVersionRequest")
    private NewClientVersionRequest clientVersionRequest;

    /**
     * Serialized under "isSplash", and if it is never set it goes out as false.
     */
    @SerializedName("isSplash")
    private boolean isSplash;

    public NewClientVersionRequest getClientVersionRequest() {
        return clientVersionRequest;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isSplash() {
        return isSplash;
    }

    public void setClientVersionRequest(NewClientVersionRequest clientVersionRequest) {
        this.clientVersionRequest = clientVersionRequest;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSplash(boolean splash) {
        isSplash = splash;
    }
}
