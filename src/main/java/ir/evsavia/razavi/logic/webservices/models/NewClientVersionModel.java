/*
 * Response wrapper holding a NewClientVersionResponse in result, which has no @SerializedName, so
 * under Gson's default naming its key is the field name.
 */
package ir.evsavia.razavi.logic.webservices.models;

import ir.evsavia.razavi.model.NewClientVersionResponse;

public class NewClientVersionModel extends Model {

    private NewClientVersionResponse result;

    public NewClientVersionResponse getResult() {
        return result;
    }

    public void setResult(NewClientVersionResponse result) {
        this.result = result;
    }
}
