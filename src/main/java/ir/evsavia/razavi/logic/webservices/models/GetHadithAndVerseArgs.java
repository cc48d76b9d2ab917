/*
 * Request arguments serialized under the keys fromTime and size, both set once through the
 * constructor and never exposed by accessors.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetHadithAndVerseArgs {

    @SerializedName("fromTime")
    private long mFromTime = 0;
    @SerializedName("size")
    private int mSize = 0;

    public GetHadithAndVerseArgs(long mFromTime, int mSize) {
        this.mFromTime = mFromTime;
        this.mSize = mSize;
    }

}
