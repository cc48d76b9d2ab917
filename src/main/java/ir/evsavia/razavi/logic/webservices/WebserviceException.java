/*
 * Checked exception carrying a numeric code and a message; getMessage returns the message stored
 * here, not the one held by Exception.
 */
package ir.evsavia.razavi.logic.webservices;

public class WebserviceException extends java.lang.Exception {
    private String message;
    private int code;

    public WebserviceException(int code, String message, String userFriendlyMessage) {
        // The user-friendly text wins when it is neither null nor empty; for example (500, "a",
        // "") stores "a".
        if (userFriendlyMessage != null && !userFriendlyMessage.isEmpty())
            this.message = userFriendlyMessage;
        else this.message = message;
        this.code = code;
    }


    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public WebserviceException(int code, String message) {
        super();
        this.message = message;
        this.code = code;
    }


}
