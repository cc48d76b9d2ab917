/*
 * Response model whose result object carries one integer, the group id read from the key groupId;
 * it stays 0 if that key is absent.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class CreateGroupWithMembersModel extends Model {

    @SerializedName("result")
    private CreateGroupWithMembersResult mCreateGroupWithMembersResult;

    public CreateGroupWithMembersResult getCreateGroupWithMembersResult() {
        return mCreateGroupWithMembersResult;
    }

    public class CreateGroupWithMembersResult {

        @SerializedName("groupId")
        private int mGroupId;

        public int getGroupId() {
            return mGroupId;
        }
    }
}
