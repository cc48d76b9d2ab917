/*
 * Parses a result array of members with their position. Each entry holds identity fields, a
 * location-sharing flag, a numeric group state and a nested Location. The Location has longitude,
 * latitude, update time and id. Entries and locations are read-only once Gson fills them.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.enums.UserGroupState;

public class GetLocationOfMembersModel extends Model {

    @SerializedName("result")
    private GetLocationOfMembersResult[] mGetLocationOfMembersResult;

    public GetLocationOfMembersResult[] getmGetLocationOfMembersResult() {
        return mGetLocationOfMembersResult;
    }

    public class GetLocationOfMembersResult {
        @SerializedName("id")
        private int id;
        @SerializedName("picUrl")
        private String picUrl;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("name")
        private String name;
        @SerializedName("enableLocation")
        private boolean enableLocation;
        /**
         * Null when the member's JSON has no location object, so check it before reading
         * coordinates.
         */
        @SerializedName("location")
        private Location location;
        @SerializedName("userGroupState")
        private int userGroupState;

        public int getId() {
            return id;
        }

        public Location getLocation() {
            return location;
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
         * Same ordinal lookup as the other member models, but read from the userGroupState key.
         * Any value outside 0 to one less than the constant count throws
         * ArrayIndexOutOfBoundsException.
         */
        public UserGroupState getUserGroupState() {
            return UserGroupState.values()[userGroupState];
        }

        public boolean isEnableLocation() {
            return enableLocation;
        }

    }

    public class Location {
        @SerializedName("lon")
        private double lon;
        @SerializedName("lat")
        private double lat;
        /**
         * Stored exactly as received; unlike the group destination time, no conversion is applied
         * here.
         */
        @SerializedName("updateTime")
        private long updateTime;
        @SerializedName("id")
        private int id;

        public int getId() {
            return id;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }
}
