/*
 * Request argument holding one integer, sent under the key type and fixed at construction.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetLastHadithAndVerseArgs {
    @SerializedName("type")
    private int mType = 0;

    public GetLastHadithAndVerseArgs(int mType) {
        this.mType = mType;
    }
}
