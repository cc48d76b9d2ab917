/*
 * Response wrapper holding one GetTextResult; setResult returns this, so a set can be chained with
 * further calls.
 */
package ir.evsavia.razavi.logic.webservices.models;

import ir.evsavia.razavi.model.GetTextResult;

public class GetTextModel extends Model {
    private GetTextResult result;

    public GetTextResult getResult() {
        return result;
    }

    public GetTextModel setResult(GetTextResult result) {
        this.result = result;
        return this;
    }
}
