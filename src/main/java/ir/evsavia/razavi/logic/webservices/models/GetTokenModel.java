/*
 * Parsed token reply, in which the JSON "result" object becomes a GetTokenResult whose only value
 * is the token string.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetTokenModel extends Model {

    @SerializedName("result")
    private GetTokenResult mGetTokenResult;

    public GetTokenResult getGetTokenResult() {
        return mGetTokenResult;
    }

    public class GetTokenResult {
        @SerializedName("token")
        private String mToken;

        public String getToken() {
            return mToken;
        }
    }
}
