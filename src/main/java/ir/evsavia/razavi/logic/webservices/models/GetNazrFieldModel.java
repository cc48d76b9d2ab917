/*
 * Response wrapper whose result array becomes a list of NazrFieldM entries, with a getter and
 * setter.
 */
package ir.evsavia.razavi.logic.webservices.models;

import java.util.List;

public class GetNazrFieldModel extends Model {
    private List<NazrFieldM> result;

    public List<NazrFieldM> getResult() {
        return result;
    }

    public void setResult(List<NazrFieldM> result) {
        this.result = result;
    }
}
