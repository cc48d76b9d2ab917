/*
 * Extends the ExpertAuthenticationArgs credentials with a "code" string and an integer
 * "severalType". Gson serialises these next to the parent's fields.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class MSStateArgs extends ExpertAuthenticationArgs {
    @SerializedName("code")
    private String mCode;

    @SerializedName("severalType")
    private int mSeveralType;

    public MSStateArgs(String username, String password, String code, int severalType) {
        super(username, password);
        mCode = code;
        mSeveralType = severalType;
    }
}
