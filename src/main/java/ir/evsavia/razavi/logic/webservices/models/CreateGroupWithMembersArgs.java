/*
 * Request body that creates a group along with its members. The constructor builds the group part
 * from the name, destination and image, and turns a map from mobile to name into a member array.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.util.TimeUtils;

import java.util.Map;

public class CreateGroupWithMembersArgs {

    @SerializedName("group")
    private Group mGroup;

    @SerializedName("memberList")
    private Member[] mMembers;

    public CreateGroupWithMembersArgs(String name, double destinationLat, double destinationLon, long destinationTime, String imageUrl, Map<String, String> membersList) {
        mGroup = new Group(name, destinationLat, destinationLon, destinationTime, imageUrl);
        // The array is sized from the map, so an empty map sends an empty memberList; member order
        // follows the map's key iteration.
        mMembers = new Member[membersList.size()];
        int counter = 0;
        for (String mobile : membersList.keySet()) {
            // Keys are mobiles and values are names, so an entry m mapped to n becomes Member(n,
            // m).
            mMembers[counter] = new Member(membersList.get(mobile), mobile);
            counter++;
        }
    }

    public class Group {

        private String name;
        private double destinationLat;
        private double destinationLon;
        private long destinationTime;
        private String imageUrl;

        public Group(String name, double destinationLat, double destinationLon, long destinationTime, String imageUrl) {
            this.name = name;
            this.destinationLat = destinationLat;
            this.destinationLon = destinationLon;
            // The time is stored as returned by TimeUtils.convertTime, not as passed in.
            this.destinationTime = TimeUtils.convertTime(destinationTime);
            this.imageUrl = imageUrl;
        }

    }

    public class Member {
        private String name;
        private String mobile;

        public Member(String name, String mobile) {
            this.name = name;
            this.mobile = mobile;
        }
    }
}
