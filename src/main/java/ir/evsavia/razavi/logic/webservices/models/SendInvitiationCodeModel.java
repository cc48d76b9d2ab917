/*
 * Response wrapper whose result is typed only as Object, leaving callers to inspect its runtime
 * type.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class SendInvitiationCodeModel extends Model {

    @SerializedName("result")
    private Object result;

    public Object getResult() {
        return result;
    }
}
