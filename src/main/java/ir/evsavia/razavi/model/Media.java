package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

/** A media file the server names by a code (e.g. the picture of a vicarious-pilgrimage kind). */
public class Media {

    @SerializedName("code")
    private String code;

    @SerializedName("url")
    private String url;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
