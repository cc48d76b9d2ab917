/*
 * Response model whose result object holds one boolean, read through isAddRate.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class AddRateModel extends Model {

    @SerializedName("result")
    private AddRateResult result;

    public AddRateResult getResult() {
        return result;
    }

    /**
     * With no SerializedName, Gson maps addRate by its field name and leaves it false when the key
     * is absent.
     */
    public class AddRateResult{
        private boolean addRate;

        public boolean isAddRate() {
            return addRate;
        }
    }
}
