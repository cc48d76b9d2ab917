/*
 * Request arguments that add a token code, sent under the "code" key, to the id and key that the
 * ExpertAuthenticationArgs constructor receives.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class TokenInfoArgs extends ExpertAuthenticationArgs {

    @SerializedName("code")
    private String mCode;

    public TokenInfoArgs(String id, String key, String code) {
        super(id, key);
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }
}
