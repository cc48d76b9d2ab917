/*
 * Gson response body for the pilgrim guide list request; the activity reads the parsed entries
 * through pilgrimGuideModels() and turns each into a database row.
 */
package ir.evsavia.razavi.view.pilgrim_guide;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.models.Model;
import ir.evsavia.razavi.model.PilgrimGuideList;

import java.util.List;

public class GetPilgrinGuidListModel extends Model {

    /**
     * Filled from the JSON "result" key; if the response has no such key the list stays null.
     */
    @SerializedName("result")
    private List<PilgrimGuideList> pilgrimGuideModels;

    public List<PilgrimGuideList> pilgrimGuideModels() {
        return pilgrimGuideModels;
    }

    public void setPilgrimGuideModels(List<PilgrimGuideList> pilgrimGuideModels) {
        this.pilgrimGuideModels = pilgrimGuideModels;
    }
}
