/*
 * Response wrapper that maps the JSON result array onto a list of HijriMonth records. In Java the
 * list is named hijriMonthList, and it can be read or replaced through its accessors.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.model.database.models.HijriMonth;

import java.util.List;

public class GetHijriMonth extends Model {

    @SerializedName("result")
    private List<HijriMonth> hijriMonthList;

    public List<HijriMonth> getHijriMonthList() {
        return hijriMonthList;
    }

    public void setHijriMonthList(List<HijriMonth> hijriMonthList) {
        this.hijriMonthList = hijriMonthList;
    }
}
