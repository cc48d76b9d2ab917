/*
 * Read-only Gson target for a reply carrying a list of LotteryListResponseData entries, a message
 * and an int status. The fields are filled by reflection because there are no setters.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LotteryListResponse {
    @SerializedName("data")
    private ArrayList<LotteryListResponseData> data;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;

    public ArrayList<LotteryListResponseData> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }
}
