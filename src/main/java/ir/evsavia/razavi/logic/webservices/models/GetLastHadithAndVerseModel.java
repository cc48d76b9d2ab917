/*
 * Gson response model that maps the "result" key to a HadithAndVerseResult and hands it back
 * unchanged.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetLastHadithAndVerseModel extends Model {

    @SerializedName(value = "result")
    private HadithAndVerseResult result;

    public HadithAndVerseResult getResult() {
        return result;
    }
}
