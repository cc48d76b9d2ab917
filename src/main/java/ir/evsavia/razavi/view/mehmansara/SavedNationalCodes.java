/*
 * Wraps an array of national code strings so Gson can turn it into, and back from, a JSON object
 * that holds it under the key nationalCodes; the array is stored and returned as given, without
 * copying.
 */
package ir.evsavia.razavi.view.mehmansara;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SavedNationalCodes {
    @SerializedName("nationalCodes")
    private String nationalCodes[];

    public SavedNationalCodes(String[] nationalCodes) {
        this.nationalCodes = nationalCodes;
    }

    public static SavedNationalCodes fromJsonString(String str) {
        Gson gson = new Gson();
        return gson.fromJson(str, SavedNationalCodes.class);
    }

    public String getJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public String[] getNationalCodes() {
        return nationalCodes;
    }
}
