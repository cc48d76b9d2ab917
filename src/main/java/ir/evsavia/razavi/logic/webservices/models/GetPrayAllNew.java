/*
 * Response wrapper holding one PrayResponseAllNew object under the result key, readable and
 * replaceable through its accessors.
 */
package ir.evsavia.razavi.logic.webservices.models;

import ir.evsavia.razavi.model.database.models.PrayResponseAllNew;

public class GetPrayAllNew extends Model {
    private PrayResponseAllNew result;

    public PrayResponseAllNew getResult() {
        return result;
    }

    public void setResult(PrayResponseAllNew result) {
        this.result = result;
    }
}
