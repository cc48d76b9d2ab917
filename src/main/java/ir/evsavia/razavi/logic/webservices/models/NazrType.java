/*
 * Carries one type entry read from JSON, including a parent reference by id and a login flag, with
 * a getter and a setter for each property.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class NazrType {
    @SerializedName("id")
    private long id;
    @SerializedName("code")
    private String code;
    @SerializedName("title")
    private String title;
    /**
     * A primitive long, so a missing parentId reads as 0 rather than null.
     */
    @SerializedName("parentId")
    private long parentId;
    @SerializedName("iconUrl")
    private String iconUrl;
    /**
     * Boxed Boolean: when the key is absent getLoginRequired returns null, and unboxing that in a
     * condition throws NullPointerException.
     */
    @SerializedName("isLoginRequired")
    private Boolean isLoginRequired;

    public String getCode() {
        return code;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public Boolean getLoginRequired() {
        return isLoginRequired;
    }

    public long getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLoginRequired(Boolean loginRequired) {
        isLoginRequired = loginRequired;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
