/*
 * Response wrapper that reads a ReserveToken from the JSON key "reserveToken" rather than
 * "result".
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class SendQRCodeModel extends Model {

    @SerializedName("reserveToken")
    private ReserveToken mReserveToken;

    public ReserveToken getReserveToken() {
        return mReserveToken;
    }
}
