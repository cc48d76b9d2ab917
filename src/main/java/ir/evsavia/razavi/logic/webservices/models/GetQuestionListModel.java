/*
 * Response wrapper whose result array becomes a list of ReligiousQuestion entries, readable and
 * replaceable through its accessors.
 */
package ir.evsavia.razavi.logic.webservices.models;

import ir.evsavia.razavi.model.ReligiousQuestion;

import java.util.List;

public class GetQuestionListModel extends Model {
    private List<ReligiousQuestion> result;

    public List<ReligiousQuestion> getResult() {
        return result;
    }

    public void setResult(List<ReligiousQuestion> result) {
        this.result = result;
    }
}
