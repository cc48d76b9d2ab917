/*
 * Model subclass whose result field holds an EducationResponse, with a plain getter and setter.
 */
package ir.evsavia.razavi.view.education.models;

import ir.evsavia.razavi.logic.webservices.models.Model;

public class GetEducationModel extends Model {

    private EducationResponse result;

    public EducationResponse getResult() {
        return result;
    }

    public void setResult(EducationResponse result) {
        this.result = result;
    }
}
