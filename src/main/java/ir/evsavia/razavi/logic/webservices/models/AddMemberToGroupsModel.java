/*
 * Response model whose result is an array of per-member entries, each holding an id, a link and a
 * mobile number read by Gson from the keys id, link and mobile.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class AddMemberToGroupsModel extends Model {

    @SerializedName("result")
    private AddMemberToGroupsResult[] mAddMemberToGroupsResult;

    /**
     * Returns the array as Gson parsed it, or null if the response had no result key.
     */
    public AddMemberToGroupsResult[] addMemberToGroupsResult() {
        return mAddMemberToGroupsResult;
    }

    public class AddMemberToGroupsResult {

        @SerializedName("id")
        private int id;

        @SerializedName("link")
        private String mLink;

        @SerializedName("mobile")
        private String mMobile;

        public int getId() {
            return id;
        }

        public String getmLink() {
            return mLink;
        }

        public String getmMobile() {
            return mMobile;
        }
    }
}
