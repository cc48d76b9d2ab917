/*
 * Request arguments holding a group id and an integer active flag, both set once at construction.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class AcceptGroupInvitationArgs {

    private int groupId;
    private int isActive;

    public AcceptGroupInvitationArgs(int groupId, int isActive) {
        this.groupId = groupId;
        this.isActive = isActive;
    }

}
