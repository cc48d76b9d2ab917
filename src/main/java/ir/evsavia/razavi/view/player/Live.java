/*
 * Gson model of one live channel: id, title, description, image URL, a live flag and four stream
 * URLs for automatic, high, medium and low quality. Setters return the object itself so calls can
 * be chained.
 */
package ir.evsavia.razavi.view.player;

import com.google.gson.annotations.SerializedName;

public class Live {
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private long id;
    @SerializedName("image")
    private String image;
    /**
     * LiveActivity shows the live badge on a row only while this is true.
     */
    @SerializedName("live")
    private boolean live;
    @SerializedName("title")
    private String title;
    /**
     * The auto URL is what the inline player in LiveActivity plays; all four URLs are passed to
     * PlayerActivity for full screen.
     */
    @SerializedName("urlAuto")
    private String urlAuto;
    @SerializedName("urlHigh")
    private String urlHigh;
    @SerializedName("urlLow")
    private String urlLow;
    @SerializedName("urlMedium")
    private String urlMedium;

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlAuto() {
        return urlAuto;
    }

    public String getUrlHigh() {
        return urlHigh;
    }

    public String getUrlLow() {
        return urlLow;
    }

    public String getUrlMedium() {
        return urlMedium;
    }

    public boolean isLive() {
        return live;
    }

    public Live setDescription(String description) {
        this.description = description;
        return this;
    }

    public Live setId(long id) {
        this.id = id;
        return this;
    }

    public Live setImage(String image) {
        this.image = image;
        return this;
    }

    public Live setLive(boolean live) {
        this.live = live;
        return this;
    }

    public Live setTitle(String title) {
        this.title = title;
        return this;
    }

    public Live setUrlAuto(String urlAuto) {
        this.urlAuto = urlAuto;
        return this;
    }

    public Live setUrlHigh(String urlHigh) {
        this.urlHigh = urlHigh;
        return this;
    }

    public Live setUrlLow(String urlLow) {
        this.urlLow = urlLow;
        return this;
    }

    public Live setUrlMedium(String urlMedium) {
        this.urlMedium = urlMedium;
        return this;
    }
}
