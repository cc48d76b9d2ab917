/*
 * Holds a media item's url and id, plus an optional thumb and type. The two-argument constructor
 * leaves thumb and type null, so getThumb and getType can return null for items built that way.
 */
package ir.evsavia.razavi.view.video;

public class ContentData {
    private String url;
    private String thumb;
    private String type;
    private long id;

    public ContentData(String url, long id) {
        this.url = url;
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ContentData(String url, String thumb, String type, long id) {
        this.url = url;
        this.thumb = thumb;
        this.type = type;
        this.id = id;
    }
}
