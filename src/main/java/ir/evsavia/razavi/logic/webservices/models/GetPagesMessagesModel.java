/*
 * Parses a result array of messages into read-only entries. Each message is paired with a canUse
 * flag and with minimum and maximum version numbers.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetPagesMessagesModel extends Model {

    @SerializedName("result")
    private GetPagesMessagesResult[] mGetPagesMessagesResults;

    public GetPagesMessagesResult[] getGetPagesMessagesResults() {
        return mGetPagesMessagesResults;
    }

    public class GetPagesMessagesResult {

        @SerializedName("message")
        private String mMessage;

        @SerializedName("canUse")
        private boolean isCanUse;

        /**
         * Both version bounds stay 0 when their keys are missing, since Gson leaves absent
         * primitives at their default.
         */
        @SerializedName("minimumVersion")
        private int mMinimumVersion;

        @SerializedName("maximumVersion")
        private int mMaximumVersion;

        public int getMaximumVersion() {
            return mMaximumVersion;
        }

        public String getMessage() {
            return mMessage;
        }

        public int getMinimumVersion() {
            return mMinimumVersion;
        }

        public boolean isCanUse() {
            return isCanUse;
        }
    }
}
