/*
 * Parsed reply of a verification-link call, which maps "result" onto a record of mobile, groupId,
 * token and userId.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetVerificationFromLinkModel extends Model {

    @SerializedName("result")
    private GetVerificationFromLinkResult mGetVerificationFromLinkResult;

    /**
     * Gson ignores field order and matches each field by its SerializedName, so groupId, token and
     * userId bind even though they are declared after the getters.
     */
    public class GetVerificationFromLinkResult {
        @SerializedName("mobile")
        private String mobile;

        public String getGroupId() {
            return groupId;
        }

        public String getMobile() {
            return mobile;
        }

        public int getUserId() {
            return userId;
        }

        @SerializedName("groupId")
        private String groupId;

        public String getToken() {
            return token;
        }

        @SerializedName("token")
        private String token;

        /**
         * userId is parsed as an int while groupId is kept as a string.
         */
        @SerializedName("userId")
        private int userId;
    }

    public GetVerificationFromLinkResult getmGetVerificationFromLinkResult() {
        return mGetVerificationFromLinkResult;
    }
}
