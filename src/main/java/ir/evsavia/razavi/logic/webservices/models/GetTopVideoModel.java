/*
 * Parsed reply whose JSON "result" array is read into a list of TopVideoModel entries.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTopVideoModel extends Model {
    @SerializedName("result")
    private List<TopVideoModel> topVideoList;

    public List<TopVideoModel> getTopVideos() {
        return topVideoList;
    }
}
