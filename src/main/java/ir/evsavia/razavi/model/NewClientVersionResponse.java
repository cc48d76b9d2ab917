package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

/** The newest app version the server offers: whether one is available, whether it is forced, and where to get it. */
public class NewClientVersionResponse {

    @SerializedName("version")
    private int version;
    @SerializedName("description")
    private String description;
    @SerializedName("link")
    private String link;
    @SerializedName("force")
    private boolean force;
    @SerializedName("available")
    private boolean available;

    public int getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isAvailable() {
        return available;
    }
}
