/*
 * Response whose "result" can arrive as any JSON value. parseData turns it into an MSInfo only
 * when Gson has read that value as a String containing JSON text. getMSInfo returns null until
 * parseData has run. It stays null when the result was an object, an array, a number or missing.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class MSStateModel extends Model {
    @SerializedName("result")
    private Object mResults;

    /**
     * Not mapped to any key. Only parseData sets it.
     */
    private MSInfo mMSInfo;

    public MSInfo getMSInfo() {
        return mMSInfo;
    }

    public void parseData() {
        if (mResults instanceof String) {
            // The string is parsed again as JSON. For example, the text {"type":"x"} gives an
            // MSInfo whose getType() returns "x".
            String json = mResults + "";
            mMSInfo = new Gson().fromJson(json, MSInfo.class);
        }
    }


    public class MSInfo {
        @SerializedName("reserves")
        private KhademReservedModel[] mReservedModels;
        @SerializedName("reserveTokens")
        private ReserveToken[] mReserveTokens;
        @SerializedName("user")
        private UserModel mUser;
        @SerializedName("type")
        private String mType;

        public ReserveToken[] getReserveTokens() {
            return mReserveTokens;
        }

        public KhademReservedModel[] getReservedModels() {
            return mReservedModels;
        }

        public String getType() {
            return mType;
        }

        public UserModel getUser() {
            return mUser;
        }
    }
}
