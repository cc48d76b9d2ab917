/*
 * Request arguments for changing a token: the token code plus a Data object. Data carries the new
 * expiry, meal type, meal date, quota type id and maximum count.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class TokenUpdateArgs extends ExpertAuthenticationArgs {

    @SerializedName("code")
    private String mCode;
    @SerializedName("data")
    private Data mData;

    public TokenUpdateArgs(String id, String key, String code, Data data) {
        super(id, key);
        mCode = code;
        mData = data;
    }

    /**
     * Static nested, so callers can build it with new TokenUpdateArgs.Data(...) without an outer
     * instance.
     */
    public static class Data {

        @SerializedName("expires")
        private String mExpires;
        @SerializedName("fixedMealType")
        private String mFixedMealType;
        @SerializedName("fixedMealDate")
        private String mFixedMealDate;
        /**
         * Sends only the quota type's numeric id, whereas TokenInfoResult receives a full
         * QuotaType object.
         */
        @SerializedName("quotaType")
        private int mQuotaType;
        @SerializedName("maxCount")
        private int mMaxCount;

        /**
         * The meal type comes before the meal date in this argument order; swapping the two
         * strings would not raise a compile error.
         */
        public Data(String expires, String fixedMealType, String fixedMealDate, int quotaType, int maxCount) {
            mExpires = expires;
            mFixedMealType = fixedMealType;
            mFixedMealDate = fixedMealDate;
            mQuotaType = quotaType;
            mMaxCount = maxCount;
        }
    }
}
