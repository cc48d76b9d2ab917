/*
 * Request body that sends groupId and isActive, both as integers under their field names.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class GroupStateArgs {
    private int groupId;
    private int isActive;

    public GroupStateArgs(int groupId, int isActive) {
        this.groupId = groupId;
        this.isActive = isActive;
    }
}
