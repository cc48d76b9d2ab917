package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

/** The body of the tournament (quiz) list requests: the user; toString() gives the JSON sent. */
public class BaseTournomentRequest extends ToStringClass {

    @SerializedName("userId")
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
