/*
 * Gson maps the server's fields of a channel from the list, while selected is set only by the app
 * to mark the chosen item.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

/** A video/education channel (category): the user may subscribe to it; the list marks the selected one. */
public class channels {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("numUnseen")
    private int numUnseen;

    @SerializedName("subscribed")
    private boolean subscribed;

    private boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumUnseen() {
        return numUnseen;
    }

    public void setNumUnseen(int numUnseen) {
        this.numUnseen = numUnseen;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
