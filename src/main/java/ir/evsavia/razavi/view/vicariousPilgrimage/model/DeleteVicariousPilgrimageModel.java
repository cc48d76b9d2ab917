/*
 * Gson fills result from the JSON key of that name, and deleteVicariousPilgrimage only returns it
 * without deleting anything itself.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage.model;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.models.Model;

public class DeleteVicariousPilgrimageModel extends Model {

    @SerializedName("result")
    private String result;

    public String deleteVicariousPilgrimage() {
        return result;
    }
}
