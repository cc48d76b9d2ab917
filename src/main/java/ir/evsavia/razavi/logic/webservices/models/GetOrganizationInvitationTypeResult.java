package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

/** One kind of organisation invitation a khadem can send: its code and the text shown for it. */
public class GetOrganizationInvitationTypeResult {

    @SerializedName("code")
    private String code;

    @SerializedName("text")
    private String text;

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
