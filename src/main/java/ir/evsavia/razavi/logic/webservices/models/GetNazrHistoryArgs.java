/*
 * Paging arguments sent as size and offset; the constructor takes size first, then offset.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetNazrHistoryArgs {
    @SerializedName("size")
    private int mSize = 0;

    @SerializedName("offset")
    private int mOffset = 0;

    public GetNazrHistoryArgs(int mSize, int mOffset) {
        this.mSize = mSize;
        this.mOffset = mOffset;
    }
}
