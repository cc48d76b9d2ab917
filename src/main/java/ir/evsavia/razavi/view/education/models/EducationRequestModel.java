/*
 * Mutable parameter bean, filled through setters and read through getters, with no constructor
 * logic or validation. Fields that are never set keep their Java defaults.
 */
package ir.evsavia.razavi.view.education.models;

public class EducationRequestModel {

    /**
     * The only boxed field; it starts as false, but setFavorite accepts null, and getFavorite then
     * returns null as is.
     */
    private Boolean favorite=false;
    /**
     * If never set, channel and page are 0, the flags are false, and search and deviceId are null.
     */
    private long channel;
    private boolean initial;
    private boolean first_channel;
    private int page;
    private String search;
    private String deviceId;

    public long getChannel() {
        return channel;
    }

    public void setChannel(long channel) {
        this.channel = channel;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public boolean isInitial() {
        return initial;
    }

    public void setInitial(boolean initial) {
        this.initial = initial;
    }

    public boolean isFirst_channel() {
        return first_channel;
    }

    public void setFirst_channel(boolean first_channel) {
        this.first_channel = first_channel;
    }
}
