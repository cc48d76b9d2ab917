/*
 * Request body with a group id and an int isActive flag, serialised under those field names.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class MemberStateInGroupArgs {

    private int groupId;
    private int isActive;

    public MemberStateInGroupArgs(int groupId, int isActive) {
        this.groupId = groupId;
        this.isActive = isActive;
    }

}
