/*
 * Holds the paging and filter state for a video list request. It has no JSON annotations;
 * setCategory and setPage return this so they can be chained, while setInitial and setSearch
 * return void.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class VideoRequestModel {

    private long category;
    private boolean initial;
    private int page;
    private String search;

    public long getCategory() {
        return category;
    }

    public int getPage() {
        return page;
    }

    public String getSearch() {
        return search;
    }

    public boolean isInitial() {
        return initial;
    }

    /**
     * Chainable, for example new VideoRequestModel().setCategory(c).setPage(1).
     */
    public VideoRequestModel setCategory(long category) {
        this.category = category;
        return this;
    }

    public void setInitial(boolean initial) {
        this.initial = initial;
    }

    public VideoRequestModel setPage(int page) {
        this.page = page;
        return this;
    }

    /**
     * Null when never set.
     */
    public void setSearch(String search) {
        this.search = search;
    }
}
