package ir.evsavia.razavi.view.vicariousPilgrimage.model;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.models.Model;

/** Reply to a new vicarious pilgrimage request: the message shown to the user in the dialog. */
public class AddVicariousPilgrimageModel extends Model {

    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
