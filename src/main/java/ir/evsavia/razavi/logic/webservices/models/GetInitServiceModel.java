/*
 * Response wrapper whose result object is parsed into one InitServiceData, returned by
 * getInitServiceDataList.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetInitServiceModel extends Model {

    @SerializedName("result")
    private InitServiceData initServiceDataList;

    public InitServiceData getInitServiceDataList() {
        return initServiceDataList;
    }

}
