/*
 * Read-only token details from JSON, used by ReservedModel and SendQRCodeModel as their token
 * entry.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class ReserveToken {
    /**
     * The id is a String here, while most other models in this package use numeric ids.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("maxCount")
    private int maxCount;
    /**
     * expires is kept as raw text; nothing here parses it.
     */
    @SerializedName("expires")
    private String expires;
    @SerializedName("title")
    private String title;
    @SerializedName("multiUser")
    private boolean multiUser;
    @SerializedName("fixedDate")
    private boolean fixedDate;

    public String getExpires() {
        return expires;
    }

    public String getId() {
        return id;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFixedDate() {
        return fixedDate;
    }

    public boolean isMultiUser() {
        return multiUser;
    }
}
