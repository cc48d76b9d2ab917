/*
 * Response wrapper whose "result" string is read back after a message is marked as seen.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class SetMessageSeenModel extends Model {

    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
