/*
 * Gson-mapped filter entry carrying an id, a name, an unseen count and subscribed and selected
 * flags. The setters for id, name and selected return this so calls can be chained, while the
 * setters for the count and the subscribed flag return nothing.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

public class VideoFilter {

    /**
     * Starts at -1, so an instance whose id is never set or deserialized reports -1 rather than 0.
     */
    @SerializedName("id")
    private long id = -1;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getNumUnseen() {
        return numUnseen;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public VideoFilter setId(long id) {
        this.id = id;
        return this;
    }

    public VideoFilter setName(String name) {
        this.name = name;
        return this;
    }

    public void setNumUnseen(Integer numUnseen) {
        this.numUnseen = numUnseen;
    }

    public VideoFilter setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    @SerializedName("name")
    private String name;

    /**
     * Boxed, so it stays null when never set or absent from the JSON, unlike the two boolean
     * flags, which default to false.
     */
    @SerializedName("numUnseen")
    private Integer numUnseen;

    @SerializedName("subscribed")
    private boolean subscribed;

    @SerializedName("selected")
    private boolean selected;
}
