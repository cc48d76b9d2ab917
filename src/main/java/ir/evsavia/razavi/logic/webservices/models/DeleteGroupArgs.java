/*
 * Request arguments holding only the id of the group to delete.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class DeleteGroupArgs {

    private int groupId;

    public DeleteGroupArgs(int id) {
        groupId = id;
    }


}
