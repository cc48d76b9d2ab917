/*
 * A data holder that Gson fills from the server's JSON; each field is bound by @SerializedName to
 * a key of the same name, so renaming a field keeps the JSON mapping. Fields missing from the JSON
 * keep Java defaults (0, false or null), since none has an initializer, so callers must expect
 * null strings and a null relatedContents list.
 */
package ir.evsavia.razavi.view.education.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One education content as the server sends it: its kind (VIDEO, AUDIO, IMAGE, GALLERY, BOOK,
 * ARTICLE), the media URL (comma-separated for a gallery), thumbnail, HTML text, media size and
 * length, counters, whether the user liked it, and (in the detail) its related contents.
 */
public class EducationContents {
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("content")
    private String content;
    @SerializedName("link")
    private String link;
    @SerializedName("tags")
    private String tags;
    @SerializedName("width")
    private long width;
    @SerializedName("height")
    private long height;
    @SerializedName("duration")
    private long duration;
    @SerializedName("views")
    private long views;
    @SerializedName("likes")
    private long likes;
    @SerializedName("downloads")
    private long downloads;
    /**
     * The only field with a setter, so the like state can be flipped locally without a new object
     * from the server.
     */
    @SerializedName("liked")
    private boolean liked;
    /**
     * Holds items of this same class, so the JSON nests; the list stays null when the key is
     * missing.
     */
    @SerializedName("relatedContents")
    private List<EducationContents> relatedContents;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getThumb() {
        return thumb;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getTags() {
        return tags;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    public long getDuration() {
        return duration;
    }

    public long getViews() {
        return views;
    }

    public long getLikes() {
        return likes;
    }

    public long getDownloads() {
        return downloads;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public List<EducationContents> getRelatedContents() {
        return relatedContents;
    }
}
