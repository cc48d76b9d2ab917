/*
 * Holds one slide entry as Gson reads it from a web service response, with nested video content
 * under "content", or builds one locally from a title and a drawable resource id. Getters and
 * setters expose each field, and both height and width are boxed Longs so that a missing size
 * stays null rather than zero.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SlideModel implements Serializable {

    /**
     * Nested video payload; getContentVideo and setContentVideo read and write this field, so the
     * accessor names differ from the JSON key.
     */
    @SerializedName("content")
    private TopVideoModel content;

    @SerializedName("description")
    private String description;

    @SerializedName("height")
    private Long height;

    @SerializedName("id")
    private long id;

    @SerializedName("link")
    private String link;

    @SerializedName("parameterValue")
    private String parameterValue;

    @SerializedName("shareLink")
    private String shareLink;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private String url;

    @SerializedName("width")
    private Long width;

    private int imgResId;

    /**
     * Sets only the title and image resource; every other field keeps its default of null, or 0
     * for id.
     */
    public SlideModel(String title, int imgResId) {
        this.title = title;
        this.imgResId = imgResId;
    }

    public TopVideoModel getContentVideo() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public Long getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getLink() {
        return link;
    }

    public String getParameterValue() {
        return parameterValue;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getThumb() {
        return thumb;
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

    public Long getWidth() {
        return width;
    }

    public void setContentVideo(TopVideoModel content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeight(Long height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setParameterValue(String parameterValue) {
        this.parameterValue = parameterValue;
    }

    /**
     * Unlike the other setters, this one returns this, so a call can be chained, for example new
     * SlideModel(t, r).setShareLink(s).
     */
    public SlideModel setShareLink(String shareLink) {
        this.shareLink = shareLink;
        return this;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Takes a number but stores its decimal text, so setType(3) makes getType() return "3".
     */
    public void setType(long type) {
        this.type = String.valueOf(type);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(Long width) {
        this.width = width;
    }
}
