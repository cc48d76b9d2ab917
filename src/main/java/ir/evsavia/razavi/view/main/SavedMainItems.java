/*
 * Holds the home tile order stored as JSON in preferences and converts it with Gson. The JSON has
 * the shape {"mainItems":[{"name":…,"position":…}]}. Each name is a MainItemEnum constant name,
 * and a position of -1 marks a tile the user removed.
 */
package ir.evsavia.razavi.view.main;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

import java.util.List;

public class SavedMainItems {
    @SerializedName(value = "mainItems")
    public List<Pair> mainItems;

    public SavedMainItems(List<Pair> mainItems) {
        this.mainItems = mainItems;
    }

    public static SavedMainItems fromJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, SavedMainItems.class);
    }

    public String getJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public List<Pair> getSavedMainItems() {
        return mainItems;
    }

    public static class Pair {
        @SerializedName(value = "name")
        public String name;
        @SerializedName(value = "position")
        public int position;

        public Pair(String name, int position) {
            this.name = name;
            this.position = position;
        }
    }
}
