/*
 * Read-only user record holding an id and a mobile number, both as strings, filled only by Gson.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class UserModel {

    @SerializedName("id")
    private String mId;
    @SerializedName("mobile")
    private String mMobile;

    public String getId() {
        return mId;
    }

    public String getMobile() {
        return mMobile;
    }
}
