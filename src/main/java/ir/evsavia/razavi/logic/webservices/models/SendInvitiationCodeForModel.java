/*
 * Response wrapper that keeps result as a plain Object, so callers must check its runtime type
 * before casting.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class SendInvitiationCodeForModel extends Model {

    @SerializedName("result")
    private Object result;

    public Object getResult() {
        return result;
    }
}
