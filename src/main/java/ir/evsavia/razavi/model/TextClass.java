package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

/** A text the server keeps under a code (guides, notices): its title and HTML content. */
public class TextClass {

    @SerializedName("code")
    private String code;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
