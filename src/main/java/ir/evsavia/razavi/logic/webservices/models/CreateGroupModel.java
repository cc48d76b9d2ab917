/*
 * Gson response model for group creation, exposing the new group's id from the "result" object's
 * "groupId" key.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class CreateGroupModel extends Model {

    @SerializedName(value = "result")
    private CreateGroupResult mCreateGroupResult;

    public CreateGroupModel() {
    }

    public CreateGroupResult getmCreateGroupResult() {
        return mCreateGroupResult;
    }

    public class CreateGroupResult {
        /**
         * Stays 0 if the response has no "groupId" key, because Gson leaves an absent primitive at
         * its default.
         */
        @SerializedName(value = "groupId")
        private int mGroupId;

        public CreateGroupResult() {
        }

        public int getmGroupId() {
            return mGroupId;
        }
    }

}
