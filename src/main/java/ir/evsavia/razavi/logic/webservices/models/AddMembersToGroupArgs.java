/*
 * Request arguments pairing a target group id with the array of member entries to add to it.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class AddMembersToGroupArgs {

    private AddMemberToGroupArgs[] memberList;
    private int groupId;

    public AddMembersToGroupArgs(AddMemberToGroupArgs[] memberList, int groupId) {
        this.memberList = memberList;
        this.groupId = groupId;
    }


}
