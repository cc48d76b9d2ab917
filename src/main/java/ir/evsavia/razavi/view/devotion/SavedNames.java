/*
 * Holds an array of names and converts it to and from JSON with Gson, under the key names.
 */
package ir.evsavia.razavi.view.devotion;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SavedNames {
    @SerializedName("names")
    public String[] names;
    public SavedNames(String[] names) {
        this.names = names;
    }

    public static SavedNames fromJsonString(String json) {
        return new Gson().fromJson(json, SavedNames.class);
    }

    public String getJsonString() {
        return new Gson().toJson(this);
    }

    public String[] getNames() {
        return names;
    }
}
