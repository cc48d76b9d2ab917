package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

/** The marja (religious reference) a question is addressed to; sent by id, answered with its name. */
public class ReligiousReference {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    public ReligiousReference(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
