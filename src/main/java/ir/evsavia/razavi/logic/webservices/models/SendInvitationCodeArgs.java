/*
 * Request body that adds a target mobile and a code to the deviceId and password handed to the
 * ExpertAuthenticationArgs constructor.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class SendInvitationCodeArgs extends ExpertAuthenticationArgs {

    @SerializedName("targetMobile")
    private String targetMobile;
    @SerializedName("code")
    private String code;

    public SendInvitationCodeArgs(String deviceId, String password, String targetMobile, String code) {
        super(deviceId, password);
        this.targetMobile = targetMobile;
        this.code = code;
    }
}
