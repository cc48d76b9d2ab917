/*
 * Request body holding only the id of the group the user is removed from.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class RemoveUserFromGroupArgs {

    private int groupId;

    public RemoveUserFromGroupArgs(int groupId) {
        this.groupId = groupId;
    }

}
