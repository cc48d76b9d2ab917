/*
 * Request body carrying one message id under the JSON key "messageId".
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class SetMessageSeenArgs {

    @SerializedName("messageId")
    private long mMessageId;

    public SetMessageSeenArgs(long messageId) {
        mMessageId = messageId;
    }
}
