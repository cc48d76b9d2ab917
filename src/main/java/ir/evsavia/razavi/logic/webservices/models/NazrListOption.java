package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

/** One option of a nazr form's list field (drop-down or radio): the text shown and the value sent. */
public class NazrListOption {

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
