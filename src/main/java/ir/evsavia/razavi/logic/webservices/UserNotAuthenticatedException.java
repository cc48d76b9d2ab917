/*
 * Webservice error with the fixed code 401, whose message is kept in its own field and returned by
 * getMessage.
 */
package ir.evsavia.razavi.logic.webservices;

public class UserNotAuthenticatedException extends WebserviceException {
    private String message2;

    public UserNotAuthenticatedException(String message) {
        super(401, message, message);
        message2 = message;
    }

    @Override
    public String getMessage() {
        return message2;
    }
}
