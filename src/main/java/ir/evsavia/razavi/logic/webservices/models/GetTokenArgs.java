/*
 * Request body that Gson serializes as "password" and "userId" keys, filled from the two
 * constructor arguments.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetTokenArgs {
    public GetTokenArgs(String userId, String password){
        mPassword = password;
        mUserId = userId;
    }
    @SerializedName("password")
    private String mPassword;
    @SerializedName("userId")
    private String mUserId;
}
