/*
 * Gson model of one scheduled programme: id, title, description, a numeric date and the Live
 * channel object nested under the live key. Setters return this for chaining.
 */
package ir.evsavia.razavi.view.player;

import com.google.gson.annotations.SerializedName;

public class LiveProgram {
    @SerializedName("date")
    private long date;
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private long id;
    /**
     * Gson builds the whole nested channel from this key, stream URLs included.
     */
    @SerializedName("live")
    private Live live;
    @SerializedName("title")
    private String title;

    public long getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public Live getLive() {
        return live;
    }

    public String getTitle() {
        return title;
    }

    public LiveProgram setDate(long date) {
        this.date = date;
        return this;
    }

    public LiveProgram setDescription(String description) {
        this.description = description;
        return this;
    }

    public LiveProgram setId(long id) {
        this.id = id;
        return this;
    }

    public LiveProgram setLive(Live live) {
        this.live = live;
        return this;
    }

    public LiveProgram setTitle(String title) {
        this.title = title;
        return this;
    }
}
