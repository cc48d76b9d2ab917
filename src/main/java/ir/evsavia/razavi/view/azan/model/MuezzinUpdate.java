/*
 * Holds one muezzin entry (id, title, size, url, time and an active flag) as a mutable value
 * object whose fields can be built from a Muezzin, set one at a time, or left at defaults.
 */
package ir.evsavia.razavi.view.azan.model;

public final class MuezzinUpdate {

    private int id;
    private String title;
    private String size;
    private String url;
    private long time;
    private boolean active;

    public MuezzinUpdate(int id, String title, String size, String url, long time, boolean active) {
        this.id = id;
        this.title = title;
        this.size = size;
        this.url = url;
        this.time = time;
        this.active = active;
    }

    /**
     * Reads the six getters of the given Muezzin once, at construction, and passes them to the
     * full constructor, so later setter calls on this object change only its own fields.
     */
    public MuezzinUpdate(Muezzin item) {
        this(item.getId(), item.getTitle(), item.getSize(), item.getUrl(), item.getTime(), item.getActive());
    }


    /**
     * Every String field starts as null here, so callers reading title, size or url must handle
     * null until the setters run.
     */
    public MuezzinUpdate() {
        this(0, null, null, null, 0, false);
    }

    public final boolean getActive() {
        return this.active;
    }

    public final int getId() {
        return this.id;
    }

    public final String getSize() {
        return this.size;
    }

    public final long getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
