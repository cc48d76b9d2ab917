/*
 * Read-only advertising settings parsed from JSON: a banner image, a redirect target and a type,
 * each as a raw string.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

public class AdsConfig {
    @SerializedName("bannerImage")
    private String bannerImage;
    @SerializedName("redirect")
    private String redirect;
    @SerializedName("type")
    private String type;

    public String getBannerImage() {
        return bannerImage;
    }

    public String getRedirect() {
        return redirect;
    }

    public String getType() {
        return type;
    }
    }
