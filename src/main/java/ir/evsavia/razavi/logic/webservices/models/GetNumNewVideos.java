/*
 * Response whose result is a single integer count, left at 0 if the result key is absent.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetNumNewVideos extends Model {
    @SerializedName("result")
    private int numVideos;

    public int getNumVideos() {
        return numVideos;
    }
}
