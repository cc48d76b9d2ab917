/*
 * Arguments for one member; the constructor takes the mobile first and the nickname second.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class AddMemberToGroupArgs {

    private String nickName;
    private String mobile;

    public AddMemberToGroupArgs(String mobile, String nickName) {
        this.nickName = nickName;
        this.mobile = mobile;
    }

}
