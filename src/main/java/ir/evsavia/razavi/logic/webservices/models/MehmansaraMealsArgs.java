/*
 * Request body with a reserve id and a reserve token id. The constructor takes reserveId first,
 * which is the opposite of the field order.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class MehmansaraMealsArgs {
    @SerializedName("reserveTokenId")
    private String reserveTokenId;

    @SerializedName("reserveId")
    private String reserveId;

    public MehmansaraMealsArgs(String reserveId, String reserveTokenId) {
        this.reserveId = reserveId;
        this.reserveTokenId = reserveTokenId;
    }
}
