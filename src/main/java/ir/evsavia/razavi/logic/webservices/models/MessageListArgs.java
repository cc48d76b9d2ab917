/*
 * Request body with a long "fromTime" and an int "size", sent under those keys.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class MessageListArgs {

    @SerializedName("fromTime")
    private long mFromTime;

    @SerializedName("size")
    private int mSize;

    public MessageListArgs(long fromTime, int size) {
        mFromTime = fromTime;
        mSize = size;
    }
}
