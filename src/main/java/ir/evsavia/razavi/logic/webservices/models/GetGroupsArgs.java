/*
 * Carries an offset and size pair that is set once through the constructor and has no accessors.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class GetGroupsArgs {
    private int offset = 0;
    private int size = 0;

    public GetGroupsArgs(int offset, int size) {
        this.offset = offset;
        this.size = size;
    }
}
