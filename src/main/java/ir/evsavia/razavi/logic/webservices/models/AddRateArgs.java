/*
 * Request arguments for a rating: an integer rate type plus a free-text description, serialized as
 * rateType and description.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class AddRateArgs {

    @SerializedName("rateType")
    private int mRateType;

    @SerializedName("description")
    private String mDescription;

    public AddRateArgs(int mRateType, String mDescription) {
        this.mRateType = mRateType;
        this.mDescription = mDescription;
    }
}
