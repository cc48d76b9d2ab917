/*
 * Gson reply wrapper whose result array becomes a list of GetVicariousPilgrimage.
 * VicariousPilgrimageViewModel reads it through the capitalised getter GetVicariousPilgrimage.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage.model;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.models.Model;

import java.util.List;

public class GetVicariousPilgrimageModel extends Model {

    /**
     * Null if the reply lacks result; the view model then publishes that null as the list.
     */
    @SerializedName("result")
    private List<GetVicariousPilgrimage> getVicariousPilgrimage;

    public List<GetVicariousPilgrimage> GetVicariousPilgrimage() {
        return getVicariousPilgrimage;
    }
    public void setGetVicariousPilgrimage(List<GetVicariousPilgrimage> getVicariousPilgrimage) {
        this.getVicariousPilgrimage = getVicariousPilgrimage;
    }
}
