/*
 * One entry with three strings read from the JSON keys "bouns", "mobile" and "name". Gson matches
 * keys exactly, so the "bouns" spelling must stay as it is.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

public class LotteryListResponseData {
    @SerializedName("bouns")
    private String bouns;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("name")
    private String name;

    public String getBouns() {
        return bouns;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
