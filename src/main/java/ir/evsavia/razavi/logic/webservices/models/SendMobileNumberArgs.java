/*
 * Request body holding one mobile number, set once by the constructor and read back through
 * getMobile.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class SendMobileNumberArgs {

    private String mobile;

    public SendMobileNumberArgs(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
