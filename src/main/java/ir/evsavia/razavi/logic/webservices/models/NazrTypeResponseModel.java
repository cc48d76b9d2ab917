/*
 * Response wrapper that reads the JSON "result" array into a list of NazrType; the list is null
 * when the key is absent.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NazrTypeResponseModel extends Model {
    @SerializedName("result")
    private List<NazrType> nazrTypeList;

    public List<NazrType> getNazrTypeList() {
        return nazrTypeList;
    }
}
