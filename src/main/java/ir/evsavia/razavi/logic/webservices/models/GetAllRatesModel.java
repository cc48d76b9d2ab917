/*
 * Response model whose result is an array of RateTypeResult entries, or null when the key is
 * absent.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetAllRatesModel extends Model {

    @SerializedName("result")
    private RateTypeResult[] resultModel;

    public RateTypeResult[] getResultModel() {
        return resultModel;
    }

}
