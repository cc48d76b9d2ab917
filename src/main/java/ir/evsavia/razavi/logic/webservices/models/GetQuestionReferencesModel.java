/*
 * Response wrapper whose result array becomes a list of ReligiousQuestionReference entries,
 * readable and replaceable through a getter and setter.
 */
package ir.evsavia.razavi.logic.webservices.models;

import ir.evsavia.razavi.model.ReligiousQuestionReference;

import java.util.List;

public class GetQuestionReferencesModel extends Model {
    private List<ReligiousQuestionReference> result;

    public List<ReligiousQuestionReference> getResult() {
        return result;
    }

    public void setResult(List<ReligiousQuestionReference> result) {
        this.result = result;
    }
}
