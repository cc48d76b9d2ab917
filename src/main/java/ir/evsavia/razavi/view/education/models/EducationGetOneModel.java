/*
 * Model subclass whose result field holds one EducationContents, with a plain getter and setter.
 */
package ir.evsavia.razavi.view.education.models;

import ir.evsavia.razavi.logic.webservices.models.Model;

public class EducationGetOneModel extends Model {

    private EducationContents result;

    public EducationContents getResult() {
        return result;
    }

    public void setResult(EducationContents result) {
        this.result = result;
    }
}
