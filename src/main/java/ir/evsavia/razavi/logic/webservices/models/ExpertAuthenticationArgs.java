/*
 * Request arguments pairing a device id with a password, serialized by Gson under the keys
 * deviceId and password.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class ExpertAuthenticationArgs {

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("password")
    private String password;

    public ExpertAuthenticationArgs(String deviceId, String password) {
        this.deviceId = deviceId;
        this.password = password;
    }
}
