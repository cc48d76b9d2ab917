/*
 * Base of the response classes shown here. Each of them inherits the "statusCode" and "message"
 * keys, which Gson fills alongside the subclass's own "result" field.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class Model {
    @SerializedName("statusCode")
    private int mStatusCode;

    @SerializedName("message")
    private String mMessage;

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getmMessage() {
        return mMessage;
    }
}
