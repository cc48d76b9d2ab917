/*
 * Gson-serialized paging arguments: the setters fill pageNumber and pageSize, which are sent under
 * those JSON names.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage.model;

import com.google.gson.annotations.SerializedName;

/** Paging arguments of the vicarious pilgrimage lists (the user's requests, the intentions). */
public class VicariousPilgrimage {
    /**
     * Both fields stay 0 until they are set.
     */
    @SerializedName("pageNumber")
    private int pageNumber;
    @SerializedName("pageSize")
    private int pageSize;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
