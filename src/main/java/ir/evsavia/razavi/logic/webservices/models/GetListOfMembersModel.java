/*
 * Parses a result array of group members into read-only entries. Each entry has an id, a picture
 * link, a mobile number, a name, a numeric state and a location-sharing flag.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.enums.UserGroupState;

public class GetListOfMembersModel extends Model {

    @SerializedName("result")
    private GetListOfMembersResult[] mGetListOfMembersResult;

    public GetListOfMembersResult[] getGetListOfMembersResult() {
        return mGetListOfMembersResult;
    }

    public class GetListOfMembersResult {
        @SerializedName("id")
        private int id;
        @SerializedName("picUrl")
        private String picUrl;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("name")
        private String name;
        @SerializedName("state")
        private int state;
        @SerializedName("enableLocation")
        private boolean enableLocation;

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        /**
         * Looks the state up by ordinal in UserGroupState.values(), read here from the state key,
         * so 2 gives the third constant. A negative or too-large number throws
         * ArrayIndexOutOfBoundsException.
         */
        public UserGroupState getUserGroupState() {
            return UserGroupState.values()[state];
        }

        public boolean isEnableLocation() {
            return enableLocation;
        }
    }
}
