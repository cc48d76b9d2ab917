/*
 * Response model wrapping a ConductorResponse under result; Gson maps it by field name, and
 * setResult can replace it.
 */
package ir.evsavia.razavi.logic.webservices.models;

import ir.evsavia.razavi.model.ConductorResponse;

public class GetConductorListModel extends Model {

    private ConductorResponse result;

    public ConductorResponse getResult() {
        return result;
    }

    public void setResult(ConductorResponse result) {
        this.result = result;
    }
}
