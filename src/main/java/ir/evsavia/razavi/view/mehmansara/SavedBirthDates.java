/*
 * Wraps an array of birth date strings so Gson can turn it into, and back from, a JSON object that
 * holds it under the key birthDates; the array is stored and returned as given.
 */
package ir.evsavia.razavi.view.mehmansara;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SavedBirthDates {
    @SerializedName("birthDates")
    private String birthDates[];

    public SavedBirthDates(String[] birthDates) {
        this.birthDates = birthDates;
    }

    public static SavedBirthDates fromJsonString(String str) {
        Gson gson = new Gson();
        return gson.fromJson(str, SavedBirthDates.class);
    }

    public String[] getBirthDates() {
        return birthDates;
    }

    public String getJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
