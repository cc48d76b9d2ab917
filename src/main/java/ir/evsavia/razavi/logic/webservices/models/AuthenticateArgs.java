/*
 * Request arguments storing the user id as authId and the activation code as code.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class AuthenticateArgs {

    private int authId;
    private int code;

    public AuthenticateArgs(int userId, int activationCode) {
        authId = userId;
        this.code = activationCode;
    }




}
