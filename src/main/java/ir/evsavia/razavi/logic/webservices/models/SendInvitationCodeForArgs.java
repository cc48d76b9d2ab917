/*
 * Extends the same deviceId and password arguments with a target mobile, a code, a count, a
 * message format and a flag. The single constructor fixes every value.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class SendInvitationCodeForArgs extends ExpertAuthenticationArgs {

    @SerializedName("targetMobile")
    private String targetMobile;
    @SerializedName("code")
    private String code;
    @SerializedName("count")
    private int count;
    @SerializedName("messageFormat")
    private String messageFormat;
    /**
     * The Java field isGreen maps to the JSON key "green".
     */
    @SerializedName("green")
    private boolean isGreen;

    public SendInvitationCodeForArgs(String deviceId, String password, String targetMobile, String code, int count, String messageFormat, boolean isGreen) {
        super(deviceId, password);
        this.targetMobile = targetMobile;
        this.code = code;
        this.count = count;
        this.messageFormat = messageFormat;
        this.isGreen = isGreen;
    }
}
