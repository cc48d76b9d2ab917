/*
 * Read-only record of one rate type with getters only, so every value comes from deserialization.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class RateTypeResult {

    @SerializedName("id")
    private int id;
    @SerializedName("rate")
    private int rate;
    @SerializedName("rateType")
    private String rateType;
    /**
     * periodically and maxCount are ints and read as 0 when missing.
     */
    @SerializedName("periodically")
    private int periodically;
    @SerializedName("maxCount")
    private int maxCount;
    @SerializedName("active")
    private boolean active;
    @SerializedName("text")
    private String text;
    /**
     * Bound to the JSON key "description" and read through getDesciption.
     */
    @SerializedName("description")
    private String mDesciption;

    public String getDesciption() {
        return mDesciption;
    }

    public int getId() {
        return id;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getPeriodically() {
        return periodically;
    }

    public int getRate() {
        return rate;
    }

    public String getRateType() {
        return rateType;
    }

    public String getText() {
        return text;
    }

    public boolean isActive() {
        return active;
    }
}
