package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

/** A marja (religious reference) questions can be addressed to: id, name and picture. */
public class ReligiousQuestionReference {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
