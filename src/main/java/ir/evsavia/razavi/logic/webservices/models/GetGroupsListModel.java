/*
 * Maps a JSON response whose result array lists groups, using the SerializedName keys shown on
 * each field. Each group has destination coordinates and time, counts, flags and a nested admin
 * record. Callers get the array from getmGetGroupsListResult, then read each entry through its
 * accessors. Two accessors transform the stored value instead of returning it raw. Only id, name
 * and memberCount can be changed after parsing.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.util.TimeUtils;
import ir.evsavia.razavi.logic.webservices.enums.UserGroupState;

public class GetGroupsListModel extends Model {
    /**
     * Stays null when the JSON has no result key; an empty JSON array gives a zero-length array.
     */
    @SerializedName("result")
    private GetGroupsListResult[] mGetGroupsListResult;

    public GetGroupsListResult[] getmGetGroupsListResult() {
        return mGetGroupsListResult;
    }

    public class GetGroupsListResult {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("destinationLat")
        private double destinationLat;
        @SerializedName("destinationLon")
        private double destinationLon;
        @SerializedName("destinationTime")
        private long destinationTime;
        @SerializedName("memberCount")
        private int memberCount;
        /**
         * Raw ordinal kept as received; read it through getUserGroupState rather than directly.
         */
        @SerializedName("userState")
        private int userState;
        @SerializedName("groupStatus")
        private boolean groupStatus;
        @SerializedName("creationDate")
        private long creationDate;
        @SerializedName("enableLocation")
        private boolean enableLocation;
        /**
         * Null when the JSON omits the admin object, so check before reading its fields.
         */
        @SerializedName("admin")
        private Admin admin;

        public Admin getAdmin() {
            return admin;
        }

        public double getDestinationLat() {
            return destinationLat;
        }

        public double getDestinationLon() {
            return destinationLon;
        }

        /**
         * Not the raw field: the parsed destinationTime goes through TimeUtils.convertTime on
         * every call, so callers get its converted form.
         */
        public long getDestinationTime() {
            return TimeUtils.convertTime(destinationTime);
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public String getName() {
            return name;
        }

        /**
         * Maps the numeric userState to an enum constant by declaration order: 0 gives the first
         * constant and 1 the second. A value below zero, or at or above the constant count, throws
         * ArrayIndexOutOfBoundsException, so reordering UserGroupState changes every mapping.
         */
        public UserGroupState getUserGroupState() {
            return UserGroupState.values()[userState];
        }

        public boolean isEnableLocation() {
            return enableLocation;
        }

        public boolean isGroupStatusEnable() {
            return groupStatus;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Nested admin record of a group, filled by Gson from the admin object and exposed only
     * through read-only accessors.
     */
    public class Admin {
        @SerializedName("id")
        private int id;
        @SerializedName("picUrl")
        private String picUrl;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("name")
        private String name;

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
    }
}
