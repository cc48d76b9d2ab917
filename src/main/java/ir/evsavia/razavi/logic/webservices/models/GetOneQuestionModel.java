/*
 * Response wrapper holding one FrequentQuestion under the result key, with a plain getter and
 * setter.
 */
package ir.evsavia.razavi.logic.webservices.models;

import ir.evsavia.razavi.model.FrequentQuestion;

public class GetOneQuestionModel extends Model {

    private FrequentQuestion result;

    public FrequentQuestion getResult() {
        return result;
    }

    public void setResult(FrequentQuestion result) {
        this.result = result;
    }
}
