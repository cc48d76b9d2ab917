/*
 * Response wrapper whose result array becomes a list of IntentModel entries, readable and
 * replaceable through its accessors.
 */
package ir.evsavia.razavi.logic.webservices.models;

import ir.evsavia.razavi.model.IntentModel;

import java.util.List;

public class GetPilgrimageIntentModel extends Model {
    private List<IntentModel> result;

    public List<IntentModel> getResult() {
        return result;
    }

    public void setResult(List<IntentModel> result) {
        this.result = result;
    }
}
