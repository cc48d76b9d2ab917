/*
 * Response wrapper for shrine directions: an integer code, a message and the list of destinations.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * data is null when the "data" key is missing, and code is then 0 if absent.
 */
public class DirectionResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private ArrayList<DirectionHolyShrine> data;

    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public ArrayList<DirectionHolyShrine> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
