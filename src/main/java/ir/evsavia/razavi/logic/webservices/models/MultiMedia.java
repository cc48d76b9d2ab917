/*
 * Holder for a media item's date, id, type, title and url. It has no @SerializedName, so Gson maps
 * keys by field name and the fields are read only through getters.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class MultiMedia {

    private long date;
    private long id;
    private String multiMediaType;
    private String title;
    private String url;

    public MultiMedia() {
    }

    /**
     * Sets only the id. The other fields keep their defaults, 0 or null.
     */
    public MultiMedia(long id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public String getMultiMediaType() {
        return multiMediaType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
