/*
 * Request body for editing a group: a new name and image, the ids of members to remove, and new
 * members built from a map of mobile to name.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class EditGroupArgs {

    @SerializedName("groupId")
    private int groupId;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("newUser")
    private NewUser[] mNewUsers;

    @SerializedName("removeUser")
    private int[] mRemoveUsers;

    @SerializedName("groupName")
    private String mGroupName;

    public EditGroupArgs(String groupName, String imageUrl, int[] removedMemberId, Map<String, String> newMembers, int groupId) {
        mGroupName = groupName;
        // The removal array is stored without copying and is sent under the key removeUser.
        mRemoveUsers = removedMemberId;
        this.imageUrl = imageUrl;
        // The array is sized from newMembers, so an empty map gives an empty newUser array, and a
        // null map throws here.
        mNewUsers = new NewUser[newMembers.size()];
        this.groupId = groupId;
        int counter = 0;
        for (String mobile : newMembers.keySet()) {
            // Each key is a mobile and its value a name, so an entry m mapped to n becomes
            // NewUser(n, m).
            mNewUsers[counter] = new NewUser(newMembers.get(mobile), mobile);
            counter++;
        }

    }

    public class NewUser {

        @SerializedName("name")
        private String mName;

        @SerializedName("mobile")
        private String mMobile;

        public NewUser(String name, String mobile) {
            mName = name;
            mMobile = mobile;
        }
    }
}
