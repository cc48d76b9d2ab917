/*
 * Response wrapper whose result array becomes a list of Resort entries, with a getter and setter.
 */
package ir.evsavia.razavi.logic.webservices.models;

import ir.evsavia.razavi.model.Resort;

import java.util.List;

public class GetResortListModel extends Model {
    private List<Resort> result;

    public List<Resort> getResult() {
        return result;
    }

    public void setResult(List<Resort> result) {
        this.result = result;
    }
}
