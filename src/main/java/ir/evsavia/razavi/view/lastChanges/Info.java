/*
 * One row of the release-changes list, filled either by Gson through the serialized names or by
 * setters. The setters return this so that calls can be chained.
 */
package ir.evsavia.razavi.view.lastChanges;

import com.google.gson.annotations.SerializedName;

public class Info {

    @SerializedName("title")
    String title = "";

    @SerializedName("type")
    int type = 0;//0==>head, 1==>body

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public Info setTitle(String title) {
        this.title = title;
        return this;
    }

    public Info setType(int type) {
        this.type = type;
        return this;
    }
}
