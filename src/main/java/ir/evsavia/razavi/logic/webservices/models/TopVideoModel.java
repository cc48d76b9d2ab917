/*
 * Describes one video item, either parsed by Gson from a response or built locally from a title
 * and a drawable resource id. The Java field names for the image and video URLs differ from their
 * JSON keys.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopVideoModel implements Serializable {

    /**
     * Primitive long; it stays 0 when the key is absent or the object is built with the
     * constructor.
     */
    @SerializedName("date")
    private long date;

    @SerializedName("id")
    private long id;

    @SerializedName("imageUrl")
    private String imgUrl;

    @SerializedName("title")
    private String title;

    @SerializedName("videoUrl")
    private String vidUrl;

    private int imgResId;

    /**
     * Sets only the title and image resource. The URLs stay null, and id and date stay 0.
     */
    public TopVideoModel(String title, int imgResId) {
        this.title = title;
        this.imgResId = imgResId;
    }

    public long getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVidUrl() {
        return vidUrl;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVidUrl(String vidUrl) {
        this.vidUrl = vidUrl;
    }
}
