/*
 * Response whose "result" is read as a base ReservedModel, so the fallback texts of
 * KhademReservedModel do not apply to it.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class MehmansaraReserveModel extends Model {
    @SerializedName("result")
    private ReservedModel mMehmansaraReserveResult;

    public ReservedModel getmMehmansaraReserveResult() {
        return mMehmansaraReserveResult;
    }
}
