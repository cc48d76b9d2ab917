/*
 * Request body holding only a group id, with no getters.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class LocationOfMembersArgs {

    private int groupId;

    public LocationOfMembersArgs(int groupId) {
        this.groupId = groupId;
    }

}
