/*
 * Request body with a single "fakeLocation" flag, set only through the constructor.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class UpdateToFakeGPSListArgs {

    @SerializedName("fakeLocation")
    private boolean isFakeLocation;

    public UpdateToFakeGPSListArgs(boolean isFakeLocation) {
        this.isFakeLocation = isFakeLocation;
    }
}
