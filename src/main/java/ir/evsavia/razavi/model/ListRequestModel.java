/*
 * Request body for a paged, searchable and sorted list, with its JSON keys fixed by
 * SerializedName.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

public class ListRequestModel {

    /**
     * The four int fields default to 0 and search to null until set, and those defaults are sent
     * as they are. The meaning of the page base and the sort codes is not set here, so callers
     * must supply values the receiver accepts.
     */
    @SerializedName("pageNumber")
    private int pageNumber;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("search")
    private String search;
    @SerializedName("sortColumn")
    private int sortColumn;
    @SerializedName("sortType")
    private int sortType;

    public ListRequestModel() {
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSearch() {
        return search;
    }

    public int getSortColumn() {
        return sortColumn;
    }

    public int getSortType() {
        return sortType;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSortColumn(int sortColumn) {
        this.sortColumn = sortColumn;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
