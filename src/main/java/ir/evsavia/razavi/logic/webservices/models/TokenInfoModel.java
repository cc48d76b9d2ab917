/*
 * Response wrapper whose "result" object is parsed into a TokenInfoResult; other response fields
 * come from Model.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class TokenInfoModel extends Model {

    @SerializedName("result")
    private TokenInfoResult mTokenInfoResult;

    public TokenInfoResult getTokenInfoResult() {
        return mTokenInfoResult;
    }
}
