/*
 * Response wrapper whose "result" object is read into the nested RequestCodeResult, which exposes
 * status, message, authId and userId read-only.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class RequestCodeModel extends Model {
    @SerializedName("result")
    private RequestCodeResult mRequestCodeResult;

    public RequestCodeResult getmRequestCodeResult() {
        return mRequestCodeResult;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing RequestCodeModel; it has no
     * setters, so only JSON fills its fields.
     */
    public class RequestCodeResult {
        @SerializedName("status")
        private int mStatus;
        @SerializedName("message")
        private String mMessage;
        @SerializedName("authId")
        private int mAuthId;
        @SerializedName("userId")
        private int mUserId;

        public String getMessage() {
            return mMessage;
        }

        public int getStatus() {
            return mStatus;
        }

        public int getmAuthId() {
            return mAuthId;
        }

        public int getmUserId() {
            return mUserId;
        }
    }
}
