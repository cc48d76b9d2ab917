package ir.evsavia.razavi.view.main;

import com.google.gson.a.c_2;
import com.google.gson.f;

import java.util.List;

public class SavedMainItems {
    @c_2(a = "mainItems")
    public List<Pair> mainItems;

    public SavedMainItems(List<Pair> mainItems) {
        this.mainItems = mainItems;
    }

    public static SavedMainItems fromJsonString(String jsonString) {
        f gson = new f();
        return gson.a(jsonString, SavedMainItems.class);
    }

    public String getJsonString() {
        f gson = new f();
        return gson.b(this);
    }

    public List<Pair> getSavedMainItems() {
        return mainItems;
    }

    public static class Pair {
        @c_2(a = "name")
        public String name;
        @c_2(a = "position")
        public int position;

        public Pair(String name, int position) {
            this.name = name;
            this.position = position;
        }
    }
}
