/*
 * Request body that carries only a group id, which is fixed at construction.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class LeaveGroupArgs {

    private int groupId;

    public LeaveGroupArgs(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }

}
