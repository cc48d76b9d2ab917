/*
 * Request body holding only a group id, with no getters.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class ListOfMembersArgs {

    private int groupId;

    public ListOfMembersArgs(int groupId) {
        this.groupId = groupId;
    }

}
